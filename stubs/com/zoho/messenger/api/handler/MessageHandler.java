// Stand-in for the messenger API (com.zoho.messenger.api), which no registry serves: the handler
// types that the messaging adapter (com.zoho.messenger.comm.WMSPEXAdapter) calls, with only the
// members it calls, written from its calls.
package com.zoho.messenger.api.handler;

import com.zoho.wms.common.WmsService;

/** Messages that belong to no chat. */
public interface MessageHandler {
    void onMessage(int type, Object msg);

    void onCustomMessage(Object msg);

    void onCrossProductMessage(WmsService from, Object msg);

    void onZohoMessage(WmsService from, Object message, String url, String urlstring, String category, String sender, Object file, String param, String id, String dname, String orgs, String groups);

    void onACSMessage(String stype, Object data);
}

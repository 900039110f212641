// Stand-in for the messenger API (com.zoho.messenger.api), which no registry serves: the handler
// types that the messaging adapter (com.zoho.messenger.comm.WMSPEXAdapter) calls, with only the
// members it calls, written from its calls.
package com.zoho.messenger.api.handler;

import java.util.Hashtable;

/** What the app hears of the connection, and what the adapter asks of it. */
public interface ConnectionHandler {
    /** The prefix and base domain of the messaging server's host. */
    String getDCLPFX();

    String getDCLBD();

    boolean isAppinBackground();

    void onBeforeconnect();

    void onOpen();

    void onConnect(String username, String orgid, String resid, String sid, String xa, Hashtable<String, Object> extras);

    void onReconnect();

    void onNetworkUp();

    void onDisconnect(boolean forced);
}

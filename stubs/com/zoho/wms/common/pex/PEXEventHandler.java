// Stand-in for the messaging transport library (com.zoho.wms.common: WMS/PEX), which no registry
// serves. Only the members that the tree calls, written from the callers: JSON text to and from
// Hashtable/ArrayList, and a PEX connection over plain HTTP to the chat server (stand-in).
package com.zoho.wms.common.pex;

/** Told how a request went. */
public interface PEXEventHandler {
    void onBeforeSend(PEXEvent event);

    void onProgress(PEXResponse response);

    void onSuccess(PEXResponse response);

    void onFailure(PEXError error);

    void onComplete(PEXResponse response, boolean success);

    void onTimeOut(PEXEvent event);
}

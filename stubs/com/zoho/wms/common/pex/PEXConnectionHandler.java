// Stand-in for the messaging transport library (com.zoho.wms.common: WMS/PEX), which no registry
// serves. Only the members that the tree calls, written from the callers: JSON text to and from
// Hashtable/ArrayList, and a PEX connection over plain HTTP to the chat server (stand-in).
package com.zoho.wms.common.pex;

import java.util.Hashtable;

/** Told about the connection: connecting, connected, messages from the server, disconnected. */
public interface PEXConnectionHandler {
    void onBeforeConnect();

    void onConnect();

    void onMessage(Hashtable message);

    void onDisconnect();
}

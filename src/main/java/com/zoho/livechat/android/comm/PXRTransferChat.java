/*
 * Sends transferchat with the visitor id and the time. The answer is not read, since onResult and
 * onFailed keep the base's empty defaults.
 */
package com.zoho.livechat.android.comm;

import java.util.Hashtable;

/** Accepts the operator's transfer of the visitor's chat. */
public class PXRTransferChat extends PXRRequest {
    private final String visitorId;
    private final String time;

    public PXRTransferChat(String visitorId, String time) {
        this.visitorId = visitorId;
        this.time = time;
    }

    public void request() {
        Hashtable<String, Object> data = new Hashtable<>();
        if (visitorId != null) {
            data.put("visitorid", visitorId);
        }
        // A null time is sent as the text "null".
        data.put("time", String.valueOf(time));
        send("transferchat", data);
    }
}

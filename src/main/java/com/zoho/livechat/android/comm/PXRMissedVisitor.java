package com.zoho.livechat.android.comm;

import java.util.Hashtable;

/** Tells the server that no operator took the visitor's chat in time. */
public class PXRMissedVisitor extends PXRRequest {
    public void request(String visitorId) {
        Hashtable<String, Object> data = new Hashtable<>();
        if (visitorId != null) {
            data.put("visitorid", visitorId);
        }
        send("missedvisitor", data);
    }
}

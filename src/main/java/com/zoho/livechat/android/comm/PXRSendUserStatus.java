package com.zoho.livechat.android.comm;

import java.util.Hashtable;

/** Tells the operator that the visitor is in the chat. */
public class PXRSendUserStatus extends PXRRequest {
    public void process(String chid) {
        Hashtable<String, Object> data = new Hashtable<>();
        data.put("chid", String.valueOf(chid));
        data.put("status", "online");
        send("userstatus", data);
    }
}

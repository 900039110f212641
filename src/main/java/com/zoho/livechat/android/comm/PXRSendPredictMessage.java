package com.zoho.livechat.android.comm;

import java.util.Hashtable;

/** Shows the operator what the visitor is typing, before it is sent. */
public class PXRSendPredictMessage extends PXRRequest {
    public void process(String text, String chid) {
        Hashtable<String, Object> data = new Hashtable<>();
        data.put("chid", String.valueOf(chid));
        data.put("msg", text == null ? "" : text);
        send("predictmessage", data);
    }
}

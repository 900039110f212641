/*
 * Sends one message with sendmessage and records the outcome on the stored message: sent after a
 * good answer, failure otherwise, with a chat refresh after either. setMeta must be called before
 * process for its values to go out.
 */
package com.zoho.livechat.android.comm;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;

import java.util.Hashtable;

/** Sends one of the visitor's messages of a chat; the stored message turns sent, or failed. */
public class PXRSendChatMessage extends PXRRequest {
    private final String chid;
    private final String visitorId;
    private final SalesIQMessage message;
    /**
     * Optional; while it is null, no meta is sent.
     */
    private Hashtable meta;

    public PXRSendChatMessage(String chid, String visitorId, SalesIQMessage message) {
        this.chid = chid;
        this.visitorId = visitorId;
        this.message = message;
    }

    /** Values that go with the message (a bot widget's answer). */
    public void setMeta(Hashtable meta) {
        this.meta = meta;
    }

    public void process() {
        Hashtable<String, Object> data = new Hashtable<>();
        data.put("chid", String.valueOf(chid));
        if (visitorId != null) {
            data.put("visitorid", visitorId);
        }
        // The text and the id are sent as strings, and a null text goes out as the text "null".
        data.put("msg", String.valueOf(message.getText()));
        data.put("msgid", String.valueOf(message.getMsgid()));
        if (meta != null) {
            data.put("meta", json(meta));
        }
        send("sendmessage", data);
    }

    /**
     * Saves the new status and then broadcasts, so the screen redraws the message's state.
     */
    private void status(int status) {
        message.setStatus(status);
        CursorUtility.INSTANCE.syncMessage(ZohoLiveChat.getApplicationManager().getApplication().getContentResolver(), message);
        refresh(chid);
    }

    @Override
    protected void onResult(Hashtable<String, Object> result) {
        status(ZohoLDContract.MSGSTATUS.SENT.value());
    }

    @Override
    protected void onFailed() {
        status(ZohoLDContract.MSGSTATUS.FAILURE.value());
    }
}

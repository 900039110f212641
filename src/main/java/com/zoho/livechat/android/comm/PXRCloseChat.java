/*
 * Sends closechat for a chat. Once the server accepts, it sets that chat's stored STATUS to 4 and
 * broadcasts a refresh.
 */
package com.zoho.livechat.android.comm;

import android.content.ContentValues;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.provider.ZohoLDContract;

import java.util.Hashtable;

/** Ends the visitor's chat; the stored chat shows as ended. */
public class PXRCloseChat extends PXRRequest {
    /**
     * Remembered from request so that onResult can update the right row.
     */
    private String chid;

    public void request(String chid, String visitorId) {
        this.chid = chid;
        Hashtable<String, Object> data = new Hashtable<>();
        // A null chid is sent as the text "null".
        data.put("chid", String.valueOf(chid));
        if (visitorId != null) {
            data.put("visitorid", visitorId);
        }
        send("closechat", data);
    }

    @Override
    protected void onResult(Hashtable<String, Object> result) {
        // Only the status column changes. A failed request leaves the row as it was, because
        // onFailed keeps the empty default.
        ContentValues values = new ContentValues();
        values.put("STATUS", 4);
        ZohoLiveChat.getApplicationManager().getApplication().getContentResolver().update(ZohoLDContract.ChatConversation.contenturi, values, "CHATID=?", new String[]{chid});
        refresh(chid);
    }
}

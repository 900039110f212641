/*
 * Asks the server to join a proactive chat over the PEX connection owned by LiveChatAdapter, then
 * records the outcome locally. request posts the chat id, visitor identifiers, the chat question
 * and the session id to joinproactive.mls under the visitor's screen name, with this object as the
 * handler. onComplete decodes the reply and updates the matching conversation row. It then sends
 * any attachment waiting in LDChatConfig and broadcasts a refreshchat intent. The other PEX
 * callbacks do nothing.
 */
package com.zoho.livechat.android.comm;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.util.Log;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.config.LDChatConfig;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.models.SalesIQMessageAttachment;
import com.zoho.livechat.android.models.SalesIQMessageBuilder;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.FileUploader;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.exception.WMSEventException;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.ArrayList;
import java.util.Hashtable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class JoinProActive implements PEXEventHandler {

    /**
     * chat supplies the id and question sent in the request and the id in the broadcast. chid is
     * used to update the conversation row and to build the attachment message.
     */
    private SalesIQChat chat;
    private String chid;

    public JoinProActive(String chid, SalesIQChat chat) {
        this.chid = chid;
        this.chat = chat;
    }

    public void request() {
        // Hashtable throws NullPointerException on a null value, and that exception is not caught
        // here. So the chat id, visitor id, question, anonymous id and session id must be
        // non-null; only avuid and cvuid are checked before they are added.
        Hashtable<String, String> data = new Hashtable<String, String>();
        data.put("chid", chat.getChid());
        data.put("uvid", LiveChatUtil.getZLDT());
        data.put("msg", chat.getQuestion());
        data.put("vwmsid", LiveChatUtil.getAnnonID());
        data.put("sid", LiveChatUtil.getSID());

        // avuid and cvuid are sent only when conversations are enabled, and each only if it is
        // set.
        if (LiveChatUtil.isConversationEnabled()) {
            if (LiveChatUtil.getAVUID() != null) {
                data.put("avuid", LiveChatUtil.getAVUID());
            }
            if (LiveChatUtil.getCVUID() != null) {
                data.put("cvuid", LiveChatUtil.getCVUID());
            }
        }

        try {
            PEXRequest request = new PEXRequest(WmsService.LIVEDESK, LiveChatUtil.getScreenName() + "/joinproactive.mls", data);
            request.setMethod("POST");
            request.addHeader("X-Pex-Agent", DeviceConfig.getUserAgentDetails());
            request.setHandler(this);
            // LiveChatAdapter.process sends the request only while its status is CONNECTED;
            // otherwise it is not sent and no error is raised here.
            LiveChatAdapter.process(request);
        } catch (PEXException e) {
            Log.e(DeviceConfig.getLogName(), e.getMessage());
        } catch (WMSEventException e) {
            Log.e(DeviceConfig.getLogName(), e.getMessage());
        }
    }

    public void onBeforeSend(PEXEvent event) {
    }

    public void onComplete(PEXResponse response, boolean success) {
        // A failed request or a null response does nothing, not even the refresh broadcast.
        if (success && response != null) {
            String respon = HttpDataWraper.getString(response.get());
            @SuppressWarnings("unchecked") Hashtable<String, Object> responseData = (Hashtable<String, Object>) HttpDataWraper.getObject(respon);
            try {
                // The reply should hold a list under d whose first entry has objType and
                // objString. A missing or empty list throws and is caught below, which skips the
                // update but still sends the broadcast.
                @SuppressWarnings("unchecked") ArrayList<Hashtable<String, Object>> d = (ArrayList<Hashtable<String, Object>>) responseData.get("d");
                Hashtable<String, Object> innerdata = d.get(0);
                String respType = LiveChatUtil.getString(innerdata.get("objType"));
                ContentResolver contentResolver = ZohoLiveChat.getApplicationManager().getApplication().getContentResolver();
                // An objType of error, in any letter case, skips both the row update and the
                // attachment send.
                if (!respType.equalsIgnoreCase("error")) {
                    @SuppressWarnings("unchecked") Hashtable<String, Object> object = (Hashtable<String, Object>) innerdata.get("objString");
                    String visitId = LiveChatUtil.getString(object.get("VISITID"));
                    String visitorId = LiveChatUtil.getString(object.get("CUID"));
                    ContentValues values = new ContentValues();
                    values.put("VISITORID", visitorId);
                    values.put("VISITID", visitId);
                    values.put("STATUS", Integer.valueOf(5));
                    // Writes the visitor and visit ids from objString to the conversation row
                    // whose CHATID equals chid, and sets its STATUS to 5.
                    contentResolver.update(ZohoLDContract.ChatConversation.contenturi, values, "CHATID=?", new String[]{chid});

                    if (LDChatConfig.getFileMetaData() != null) {
                        SalesIQMessageAttachment attachement = LDChatConfig.getFileMetaData();
                        // The type is 3 when the attachment has dimensions, otherwise 7 when its
                        // content string contains audio, otherwise 4; for example, no dimensions
                        // and content audio/mp4 give 7.
                        int messageType = 4;
                        if (attachement.getDim() != null) {
                            messageType = 3;
                        } else if (attachement.getContent().contains("audio")) {
                            messageType = 7;
                        }
                        // The attachment's message time is used for both time fields and, as a
                        // string, for the message id; the message starts in SENDING status.
                        SalesIQMessage message = new SalesIQMessageBuilder(chid, messageType, LiveChatUtil.getAnnonID(), attachement.getMsgTime(), attachement.getMsgTime(), ZohoLDContract.MSGSTATUS.SENDING.value())
                                .setDname(LiveChatUtil.getVisitorName())
                                .setMsgid(attachement.getMsgTime() + "")
                                .setAttachment(attachement)
                                .createMessage();
                        // The message is synced into the local store before the upload starts. The
                        // pending attachment is then cleared so the next successful join does not
                        // send it again.
                        CursorUtility.INSTANCE.syncMessage(contentResolver, message);
                        FileUploader.getInstance().uploadFile(attachement.getUrl(), message, false);
                        LDChatConfig.setFileMetaData(null);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This broadcast is also sent after a parse failure, so listeners refresh the chat
            // identified by chat.getChid().
            Intent updateui = new Intent("receivelivechat");
            updateui.putExtra("message", "refreshchat");
            updateui.putExtra("chid", chat.getChid());
            LocalBroadcastManager.getInstance(ZohoLiveChat.getApplicationManager().getApplication()).sendBroadcast(updateui);
        }
    }

    public void onFailure(PEXError error) {
    }

    public void onProgress(PEXResponse response) {
    }

    public void onSuccess(PEXResponse response) {
    }

    public void onTimeOut(PEXEvent event) {
    }
}

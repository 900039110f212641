/*
 * Sends the addvisitor request that starts a chat, then moves the locally created chat onto the id
 * the server returns. request builds the values from the visitor and the stored chat. On success,
 * onResult replaces the chat row under its old id with a new row under the returned id, and stores
 * the question again under that id. onFailed, which PXRRequest also calls on timeout or on an
 * error answer, marks the question as failed. Both paths end with a refresh broadcast.
 */
package com.zoho.livechat.android.comm;

import android.content.ContentResolver;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Hashtable;

/**
 * Starts a chat: sends the visitor (name, contact, department) and the question. The server's
 * answer names the chat (its chat and visitor ids); the stored chat and its messages take that
 * id, the chat waits for an operator and the question shows as sent.
 */
public class PXRAddVisitor extends PXRRequest {
    /**
     * The local chat; its chid may still be the temp_chid placeholder until the server answers.
     */
    private final SalesIQChat chat;
    private final SalesIQMessage question;
    private final boolean isTriggered;
    private final boolean hideQuestion;

    public PXRAddVisitor(SalesIQChat chat, SalesIQMessage question, boolean isTriggered, boolean hideQuestion) {
        this.chat = chat;
        this.question = question;
        this.isTriggered = isTriggered;
        this.hideQuestion = hideQuestion;
    }

    public void request() {
        Hashtable<String, Object> data = new Hashtable<>();
        data.put("name", LiveChatUtil.getVisitorName());
        // annonid is sent only when one is known.
        if (LiveChatUtil.getAnnonID() != null) {
            data.put("annonid", LiveChatUtil.getAnnonID());
        }
        // A question without text sends no question or msgid, yet it is still moved to the new id
        // on success.
        if (question != null && question.getText() != null) {
            data.put("question", question.getText());
            data.put("msgid", String.valueOf(question.getMsgid()));
        }
        if (chat.getDeptid() != null) {
            data.put("deptid", chat.getDeptid());
        }
        // The temp_chid placeholder is left out; any other chid is sent.
        if (!"temp_chid".equals(chat.getChid())) {
            data.put("chid", chat.getChid());
        }
        // Both flags are sent as the strings "true" or "false".
        data.put("triggered", String.valueOf(isTriggered));
        data.put("hidequestion", String.valueOf(hideQuestion));
        send("addvisitor", data);
    }

    @Override
    protected void onResult(Hashtable<String, Object> result) {
        String chid = LiveChatUtil.getString(result.get("CHATID"));
        String visitorId = LiveChatUtil.getString(result.get("CUID"));
        // An answer without CHATID is treated as failure.
        if (chid == null) {
            onFailed();
            return;
        }
        ContentResolver resolver = ZohoLiveChat.getApplicationManager().getApplication().getContentResolver();
        String oldChid = chat.getChid();
        // The old row is deleted before the new one is synced. The new chat has a different id, so
        // skipping the delete would leave two rows.
        CursorUtility.INSTANCE.delete(resolver, ZohoLDContract.ChatConversation.contenturi, "CHATID=?", new String[]{oldChid});
        // The new chat keeps the creation time and copies the question and the department, with
        // status 2. No other field of the old chat is carried over.
        SalesIQChat started = new SalesIQChat(chid, visitorId, chat.getTime(), 2);
        started.setQuestion(chat.getQuestion());
        started.setDeptid(chat.getDeptid());
        started.setDeptname(chat.getDeptname());
        CursorUtility.INSTANCE.syncConversation(resolver, started);
        if (question != null) {
            // The question is deleted under the old id and saved again under the new one with sent
            // status.
            CursorUtility.INSTANCE.delete(resolver, ZohoLDContract.ChatMessage.contenturi, "CHATID=? AND MSGID=?", new String[]{oldChid, String.valueOf(question.getMsgid())});
            question.setChid(chid);
            question.setStatus(ZohoLDContract.MSGSTATUS.SENT.value());
            CursorUtility.INSTANCE.syncMessage(resolver, question);
        }
        refresh(chid);
    }

    @Override
    protected void onFailed() {
        if (question != null) {
            question.setStatus(ZohoLDContract.MSGSTATUS.FAILURE.value());
            CursorUtility.INSTANCE.syncMessage(ZohoLiveChat.getApplicationManager().getApplication().getContentResolver(), question);
        }
        // On failure the chat keeps its old id, and the refresh names that id.
        refresh(chat.getChid());
    }
}

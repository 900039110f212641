/*
 * Applies the server's events to the local chat store and tells the chat screen about them through
 * local broadcasts with the action receivelivechat. Text and attachment events become
 * SalesIQMessage objects and pass through received. received clears the typing row, saves the
 * message, marks the chat as attended by its sender and notifies, unless that chat is on screen.
 * Typing, idle and custom events change only the typing row or the chat status before
 * broadcasting. Connection changes broadcast a chat-list refresh.
 */
package com.zoho.livechat.android.comm;

import android.content.ContentResolver;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.NotificationService;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.models.SalesIQMessageAttachment;
import com.zoho.livechat.android.models.SalesIQMessageBuilder;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * What the chat server sends over the connection, into the chat: an operator's (or bot's) text
 * (mtype 12) and attachment (20) become messages of the chat, which then is open with that
 * operator; typing (104) and idle (105) show and hide the typing row; other messages (2, custom:
 * "chatended" ends the chat) and the connection's state reach the chat screen as broadcasts.
 *
 * Text and attachment messages carry: chid, sender, dname, msgid, time, isbot and msg (the text)
 * or the attachment's values (url, fName, size, content, dim).
 */
public class ChatMessageHandler {
    /**
     * One worker thread handed out to callers, so the tasks they submit to it run one at a time,
     * in order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public ExecutorService getExecutorService() {
        return executor;
    }

    /**
     * The host application's content resolver, looked up again on each call.
     */
    private static ContentResolver resolver() {
        return ZohoLiveChat.getApplicationManager().getApplication().getContentResolver();
    }

    /**
     * Every broadcast carries its screen command in the message extra. The chid extra is added
     * only when a chid is known.
     */
    private static void broadcast(String action, String chid) {
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", action);
        if (chid != null) {
            intent.putExtra("chid", chid);
        }
        LocalBroadcastManager.getInstance(ZohoLiveChat.getApplicationManager().getApplication()).sendBroadcast(intent);
    }

    /**
     * All four connection events send the same chat-list refresh, with no chid.
     */
    public void onConnect() {
        broadcast("refreshchatlist", null);
    }

    public void onReconnect() {
        broadcast("refreshchatlist", null);
    }

    public void onNetworkUp() {
        broadcast("refreshchatlist", null);
    }

    public void onDisconnect() {
        broadcast("refreshchatlist", null);
    }

    /** The chat is open with the message's sender; its unread count and notification follow. */
    private void received(String chid, SalesIQMessage message, String attender, String attenderId, boolean isBot) {
        // The operator has now sent a message, so the typing row that onTyping added is removed.
        LiveChatUtil.deleteTypingMessage(chid);
        CursorUtility.INSTANCE.syncMessage(resolver(), message);
        SalesIQChat chat = LiveChatUtil.getChat(chid);
        if (chat != null) {
            // Status 4 is the value that onCustomMessage and PXRCloseChat set when a chat ends.
            // Any other status becomes 3, so an incoming message does not change an ended chat's
            // status.
            if (chat.getStatus() != 4) {
                chat.setStatus(3);
            }
            // The attender fields come from the message's dname and sender. A chat handed to
            // another operator shows the new one after that operator's first message.
            chat.setAttenderName(attender);
            chat.setAttenderid(attenderId);
            chat.setIsBotAttender(isBot);
            chat.setLastmsginfo(message.getText());
            CursorUtility.INSTANCE.syncConversation(resolver(), chat);
        }
        // The unread count and the notification are updated only when this chat is off screen.
        // createNotification checks the same thing again.
        if (!DeviceConfig.isChatUILive(chid)) {
            LiveChatUtil.setUnreadCountInPrefs();
            NotificationService.createNotification(ZohoLiveChat.getApplicationManager().getApplication(), chid, attender, message.getText(), String.valueOf(ZohoLiveChat.Notification.getBadgeCount()));
        }
        // Broadcast even when no chat row was found, so the screen still reads the saved message.
        broadcast("refreshchat", chid);
    }

    public void onTextMessage(Hashtable<String, String> msg) {
        String chid = LiveChatUtil.getString(msg.get("chid"));
        // Events without a chat id are dropped.
        if (chid == null) {
            return;
        }
        long time = LiveChatUtil.getLong(msg.get("time"));
        // A time of 0 is replaced by the current time.
        if (time == 0) {
            time = System.currentTimeMillis();
        }
        String sender = LiveChatUtil.getString(msg.get("sender"));
        String dname = LiveChatUtil.getString(msg.get("dname"));
        boolean isBot = LiveChatUtil.getBoolean(msg.get("isbot"));
        // Without a msgid, the event time stands in as the id; for example, a time of 5000 gives
        // the msgid "5000".
        String msgid = msg.get("msgid") != null ? LiveChatUtil.getString(msg.get("msgid")) : String.valueOf(time);
        // Built with the event time in both time arguments and with delivered status.
        SalesIQMessage message = new SalesIQMessageBuilder(chid, 1, sender, time, time, ZohoLDContract.MSGSTATUS.DELIVERED.value())
                .setDname(dname)
                .setMsgid(msgid)
                .setIsBot(isBot)
                .setText(LiveChatUtil.getString(msg.get("msg")))
                .createMessage();
        // The display name becomes the attender and the sender id becomes the attender id.
        received(chid, message, dname, sender, isBot);
    }

    public void onAttachmentMessage(Hashtable<String, Object> msg) {
        String chid = LiveChatUtil.getString(msg.get("chid"));
        if (chid == null) {
            return;
        }
        long time = LiveChatUtil.getLong(msg.get("time"));
        if (time == 0) {
            time = System.currentTimeMillis();
        }
        SalesIQMessageAttachment attachment = new SalesIQMessageAttachment(msg);
        // The type is chosen as 3 when dim is present, else 7 when the content contains "audio",
        // else 4. For example, content audio/mpeg without dim gives 7, and any attachment with dim
        // gives 3.
        int type = 4;
        if (attachment.getDim() != null) {
            type = 3;
        } else if (attachment.getContent() != null && attachment.getContent().contains("audio")) {
            type = 7;
        }
        String sender = LiveChatUtil.getString(msg.get("sender"));
        String dname = LiveChatUtil.getString(msg.get("dname"));
        boolean isBot = LiveChatUtil.getBoolean(msg.get("isbot"));
        SalesIQMessage message = new SalesIQMessageBuilder(chid, type, sender, time, time, ZohoLDContract.MSGSTATUS.DELIVERED.value())
                .setDname(dname)
                .setMsgid(msg.get("msgid") != null ? LiveChatUtil.getString(msg.get("msgid")) : String.valueOf(time))
                .setIsBot(isBot)
                .setAttachment(attachment)
                .createMessage();
        received(chid, message, dname, sender, isBot);
    }

    public void onTyping(Hashtable<String, Object> msg) {
        String chid = LiveChatUtil.getString(msg.get("chid"));
        if (chid != null) {
            // Adds a typing row stamped with the current time and the sender. An event without a
            // chid adds nothing and sends no broadcast.
            LiveChatUtil.addTypingMessage(chid, System.currentTimeMillis(), LiveChatUtil.getString(msg.get("sender")), null);
            broadcast("refreshchat", chid);
        }
    }

    public void onIdle(Hashtable<String, Object> msg) {
        String chid = LiveChatUtil.getString(msg.get("chid"));
        if (chid != null) {
            LiveChatUtil.deleteTypingMessage(chid);
            broadcast("refreshchat", chid);
        }
    }

    /** The operator's unsent text; the typing row shows meanwhile. */
    public void onTextEntered(Hashtable<String, Object> msg) {
        // Handled exactly like typing: the entered text itself is not stored.
        onTyping(msg);
    }

    public void onCustomMessage(Hashtable<String, String> msg) {
        String chid = LiveChatUtil.getString(msg.get("chid"));
        // Only a "chatended" type that comes with a chat id changes the status. The type
        // comparison ignores case.
        if ("chatended".equalsIgnoreCase(LiveChatUtil.getString(msg.get("type"))) && chid != null) {
            SalesIQChat chat = LiveChatUtil.getChat(chid);
            if (chat != null) {
                chat.setStatus(4);
                CursorUtility.INSTANCE.syncConversation(resolver(), chat);
            }
        }
        // A broadcast goes out for every custom event, with a null chid when none was given.
        broadcast("refreshchat", chid);
    }

    public void onMessage(int messageType, Hashtable<String, Object> msg) {
        // Any other message type only asks the screen to refresh; messageType is not read.
        broadcast("refreshchat", msg == null ? null : LiveChatUtil.getString(msg.get("chid")));
    }
}

package com.zoho.livechat.android.utils;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.comm.LiveChatAdapter;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.models.SalesIQMessageBuilder;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * The chat's connection starter (its first start connects on this thread; later calls reconnect),
 * and the messages that reach the chat outside the connection (a bot's delayed text, a fetched
 * transcript).
 */
public class LDPEXUtil extends Thread {

    @Override
    public void run() {
        connectToWMS();
    }

    /** Opens the connection to the messaging server (again). */
    public void connectToWMS() {
        LiveChatAdapter.connect();
    }

    /** A bot's or operator's text, handled as if the connection brought it (into the ongoing chat). */
    @SuppressWarnings("unchecked")
    public void handleChatTextMessage(Hashtable msg) {
        if (msg.get("chid") == null) {
            SalesIQChat ongoing = LiveChatUtil.getOngoingChat();
            if (ongoing == null) {
                return;
            }
            msg.put("chid", ongoing.getChid());
        }
        LiveChatAdapter.getMessageHandler().onTextMessage((Hashtable<String, String>) msg);
    }

    /** Stores a chat's transcript (each entry: sender, dname, msg, time, msgid); with clear, in place of the stored messages. */
    public void syncMessages(String chid, ArrayList messages, boolean clear) {
        if (clear) {
            CursorUtility.INSTANCE.delete(ZohoLiveChat.getApplicationManager().getApplication().getContentResolver(), ZohoLDContract.ChatMessage.contenturi, "CHATID=?", new String[]{chid});
        }
        for (Object entry : messages) {
            if (!(entry instanceof Hashtable)) {
                continue;
            }
            Hashtable data = (Hashtable) entry;
            long time = LiveChatUtil.getLong(data.get("time"));
            SalesIQMessage message = new SalesIQMessageBuilder(chid, 1, LiveChatUtil.getString(data.get("sender")), time, time, ZohoLDContract.MSGSTATUS.DELIVERED.value())
                    .setDname(LiveChatUtil.getString(data.get("dname")))
                    .setMsgid(data.get("msgid") != null ? LiveChatUtil.getString(data.get("msgid")) : String.valueOf(time))
                    .setText(LiveChatUtil.getString(data.get("msg")))
                    .createMessage();
            CursorUtility.INSTANCE.syncMessage(ZohoLiveChat.getApplicationManager().getApplication().getContentResolver(), message);
        }
    }
}

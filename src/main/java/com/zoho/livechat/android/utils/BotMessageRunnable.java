/*
 * Delivers one bot message to the ongoing chat, optionally after a simulated typing pause. Nothing
 * happens unless a chat is ongoing and the message carries a non-null "meta" table. With a
 * positive delay, it adds a typing row, broadcasts a chat list refresh, sleeps, removes the typing
 * row, hands the message to handleChatTextMessage and then sleeps again. With no delay, the
 * message is handed over at once. The sleeps block whichever thread runs it.
 */
package com.zoho.livechat.android.utils;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.LDChatConfig;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessageMeta;

import java.util.Hashtable;

public class BotMessageRunnable implements Runnable {
    private Hashtable msg;

    public BotMessageRunnable(Hashtable msg) {
        this.msg = msg;
    }

    @Override
    public void run() {
        SalesIQChat ongoingChat = LiveChatUtil.getOngoingChat();
        if (ongoingChat != null) {
            String sendername = LiveChatUtil.getString(msg.get("sender"));
            long msgTimestamp = LiveChatUtil.getLong(msg.get("time"));

            if (msg.containsKey("meta")) {
                Hashtable metaObj = (Hashtable) msg.get("meta");
                if (metaObj != null) {
                    SalesIQMessageMeta meta = new SalesIQMessageMeta(metaObj);
                    // The meta delay is in seconds and is converted to milliseconds here.
                    int messageDelay = meta.getMessageDelay() * 1000;
                    if (messageDelay > 0) {
                        // The typing row is stored before the broadcast so that the refreshed list
                        // shows it.
                        LiveChatUtil.addTypingMessage(ongoingChat.getChid(), msgTimestamp, sendername, meta);

                        // Broadcast message to refresh chat list
                        Intent intent = new Intent("receivelivechat");
                        intent.putExtra("message", "refreshchatlist");
                        intent.putExtra("chid", ongoingChat.getChid());
                        LocalBroadcastManager.getInstance(ZohoLiveChat.getApplicationManager().getApplication()).sendBroadcast(intent);

                        try {
                            // An interrupt is only logged; the message is still delivered straight
                            // away.
                            Thread.sleep(messageDelay);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        LiveChatUtil.deleteTypingMessage(ongoingChat.getChid());
                        LDChatConfig.getPexUtil().handleChatTextMessage(msg);

                        try {
                            // Holds this thread for half the delay after delivery, e.g. a 2 s meta
                            // delay gives 2000 ms before the message and 1000 ms after it.
                            Thread.sleep(messageDelay / 2);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    } else {
                        LDChatConfig.getPexUtil().handleChatTextMessage(msg);
                    }
                }
            }
        }
    }
}

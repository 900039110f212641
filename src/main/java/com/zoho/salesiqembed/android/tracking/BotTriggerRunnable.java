/*
 * Turns a Hashtable of bot message fields into a stored bot message on the fixed chat id
 * "temp_chid". When a non-null "meta" table is present, run builds a SalesIQMessageMeta from it. A
 * positive delay first inserts a typing row and broadcasts a list refresh, then sleeps, removes
 * that row and calls processMessage. processMessage stores the message, updates the unread count,
 * posts a notification through the application handler and broadcasts a chat refresh. Since run
 * sleeps, it blocks whichever thread executes it for the whole delay.
 */
package com.zoho.salesiqembed.android.tracking;

import android.content.ContentResolver;
import android.content.Intent;

import com.zoho.livechat.android.NotificationService;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.models.SalesIQMessageBuilder;
import com.zoho.livechat.android.models.SalesIQMessageMeta;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Hashtable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Shows a typing indicator for the bot's configured delay, then stores the bot message and notifies about it.
 */
public class BotTriggerRunnable implements Runnable {

    private Hashtable data;

    public BotTriggerRunnable(Hashtable data) {
        this.data = data;
    }

    @Override
    public void run() {

        String sender = LiveChatUtil.getString(data.get("sender"));
        long stime = LiveChatUtil.getLong(data.get("time"));

        // When meta is absent or null, nothing is stored, because processMessage is only reached
        // inside this branch.
        if (data.containsKey("meta")) {

            Hashtable metaDictionary = (Hashtable) data.get("meta");
            if (metaDictionary != null) {
                SalesIQMessageMeta meta = new SalesIQMessageMeta(metaDictionary);
                int delay = meta.getMessageDelay();
                // The meta delay is taken as seconds: a delay of 3 gives 3000 ms of typing, then a
                // 1500 ms pause after the message is stored.
                delay = delay * 1000;

                if (delay > 0) {
                    // The typing row uses the same chat id as the real message and is deleted
                    // before processMessage runs, so the indicator shows only during the sleep.
                    LiveChatUtil.addTypingMessage("temp_chid", stime, sender, meta);
                    Intent broadcastIntent = new Intent("receivelivechat");
                    broadcastIntent.putExtra("message", "refreshchatlist");
                    broadcastIntent.putExtra("chid", "temp_chid");
                    LocalBroadcastManager.getInstance(ZohoLiveChat.getApplicationManager().getApplication()).sendBroadcast(broadcastIntent);
                    try {
                        Thread.sleep(delay);
                    } catch (InterruptedException e) {
                        // An interrupt only cuts the sleep short; the message is still processed.
                        e.printStackTrace();
                    }
                    LiveChatUtil.deleteTypingMessage("temp_chid");
                    processMessage(meta, "temp_chid", sender, stime);
                    try {
                        Thread.sleep(delay / 2);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A zero or negative delay skips the typing indicator and the trailing pause.
                    processMessage(meta, "temp_chid", sender, stime);
                }
            }
        }
    }

    private void processMessage(SalesIQMessageMeta meta, String chid, String sender, long stime) {
        ContentResolver cr = ZohoLiveChat.getApplicationManager().getApplication().getContentResolver();
        String text = LiveChatUtil.getString(data.get("msg"));
        String dname = LiveChatUtil.getString(data.get("dname"));
        String msgid = LiveChatUtil.getString(data.get("msgid"));
        // Type 2 is used when no meta is given; with meta, 2 is passed to getMessageType as its
        // argument.
        int messageType = 2;
        if (meta != null) {
            messageType = meta.getMessageType(2);
        }
        // The same time fills both timestamps, and the message is stored as already delivered.
        SalesIQMessageBuilder messageBuilder = new SalesIQMessageBuilder(chid, messageType, sender, stime, stime, ZohoLDContract.MSGSTATUS.DELIVERED.value());
        messageBuilder.setDname(dname);
        messageBuilder.setText(text);
        messageBuilder.setMsgid(msgid);
        messageBuilder.setIsBot(true);
        if (meta != null) {
            messageBuilder.setMetaInfo(meta);
        }
        CursorUtility.INSTANCE.syncMessage(cr, messageBuilder.createMessage());
        LiveChatUtil.setUnreadCountInPrefs();
        // The notification row and the system notification are posted to the application handler,
        // while the database write and the refresh broadcast run on the calling thread.
        ZohoLiveChat.getApplicationManager().getHandler().post(new Runnable() {
            @Override
            public void run() {
                ContentResolver cr = ZohoLiveChat.getApplicationManager().getApplication().getContentResolver();
                CursorUtility.INSTANCE.insertPushNotification(cr, chid, sender, LiveChatUtil.unescapeHtml(dname), ZohoLDContract.NOTTYPE.WMS, null, null, LiveChatUtil.unescapeHtml(text), null, null, stime);
                NotificationService.createNotification(ZohoLiveChat.getApplicationManager().getApplication(), chid, LiveChatUtil.unescapeHtml(dname), LiveChatUtil.unescapeHtml(text), String.valueOf(ZohoLiveChat.Notification.getBadgeCount()));
            }
        });
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", "refreshchat");
        intent.putExtra("chid", chid);
        LocalBroadcastManager.getInstance(ZohoLiveChat.getApplicationManager().getApplication()).sendBroadcast(intent);
    }
}

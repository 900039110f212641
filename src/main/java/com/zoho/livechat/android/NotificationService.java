/*
 * Turns incoming chat messages into system notifications. A push payload goes through
 * handleNotification, which stores it as a push row, updates the saved unread count and then calls
 * createNotification with the current badge count. ChatMessageHandler calls createNotification
 * directly for server messages. createNotification skips the chat that DeviceConfig reports as on
 * screen, creates the channel when the platform needs one, and posts one notification per chat id,
 * so a later message of the same chat replaces the earlier one.
 */
package com.zoho.livechat.android;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Map;

/**
 * The chat's notifications: a message of a chat that is not on screen, from the messaging server
 * or from a push payload (keys "chid", "dname", "msg"), opens the chat when tapped.
 */
public final class NotificationService {
    /**
     * The one channel id used for every notification posted here.
     */
    private static final String CHANNEL = "livechat_messages";
    private static final String TAG = "livechat";

    private NotificationService() {
    }

    /** A push payload of the chat. */
    public static void handleNotification(Context context, Map notification, int source) {
        // A null payload is dropped before anything is stored.
        if (notification == null) {
            return;
        }
        String chid = LiveChatUtil.getString(notification.get("chid"));
        String dname = LiveChatUtil.getString(notification.get("dname"));
        String text = LiveChatUtil.getString(notification.get("msg"));
        // Stored first, as a push-type row of the chat with only the display name, the text and
        // the current time filled in.
        CursorUtility.INSTANCE.insertPushNotification(context.getContentResolver(), chid, null, dname, ZohoLDContract.NOTTYPE.PUSH, null, null, text, null, null, System.currentTimeMillis());
        LiveChatUtil.setUnreadCountInPrefs();
        // The badge count is passed as text, and createNotification turns it back into a number
        // with LiveChatUtil.getInteger for setNumber.
        createNotification(context, chid, dname, text, String.valueOf(ZohoLiveChat.Notification.getBadgeCount()));
    }

    /** Shows the message, unless its chat is on screen. */
    public static void createNotification(Context context, String chid, String title, String text, String badgeCount) {
        // A chat whose conversation is on screen gets no notification. With a null chid,
        // isChatUILive is false, so the notification still goes out.
        if (DeviceConfig.isChatUILive(chid)) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Creating a channel whose id already exists does no harm, so this runs on every call
        // rather than once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Chat messages", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chid", chid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is the chid's hash, or 0 for a null chid. Each chat therefore keeps its
        // own PendingIntent, and FLAG_UPDATE_CURRENT refreshes that intent's chid extra.
        PendingIntent open = PendingIntent.getActivity(context, chid == null ? 0 : chid.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The small icon is the int stored under ic_launcher in the chat preferences, or the
        // platform chat icon when none is stored.
        int icon = DeviceConfig.getPreferences().getInt("ic_launcher", android.R.drawable.sym_action_chat);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setNumber(LiveChatUtil.getInteger(badgeCount))
                .setContentIntent(open)
                .setAutoCancel(true);
        // The tag and the chid hash together name this chat's notification. A second message of
        // the same chat replaces the shown notification instead of adding one.
        manager.notify(TAG, chid == null ? 0 : chid.hashCode(), builder.build());
    }

    /**
     * Cancels every notification the app has posted, not only the chat ones.
     */
    public static void cancelAll(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}

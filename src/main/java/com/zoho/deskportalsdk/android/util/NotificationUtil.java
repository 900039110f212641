/*
 * Posts ticket notifications built from a push payload map and bundles them under one group
 * summary. A shared instance keeps, per ticket number, the list of messages received so far.
 * showNotification appends to that list and builds a per-ticket notification whose tap opens the
 * ticket details with a back stack. It then posts a group summary at id 105, followed by the
 * ticket notification under its ticket number, all under one tag. clearNotification and
 * clearAllNotifications cancel those ids and empty the stored lists, so the next message starts a
 * fresh notification.
 */
package com.zoho.deskportalsdk.android.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.activity.DeskNavigationActivity;
import com.zoho.deskportalsdk.android.activity.DeskTicketDetailsActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

import androidx.core.app.TaskStackBuilder;
import androidx.core.app.NotificationCompat;

/**
 * <h1> NotificationUtil </h1>
 * <p> This class is responsible for Desk notifications
 * <p> It will show notifications based on the given payload
 */
public class NotificationUtil {
    private static NotificationUtil instance;

    private NotificationManager mNotifyManager;
    private Context context;

    /**
     * Keyed by ticket number; each value is the ArrayList of message texts shown for that ticket,
     * oldest first. An empty list is treated the same as a missing entry.
     */
    private SparseArray existingNotificationsList =new SparseArray<ArrayList>();

    private NotificationUtil(Context context) {
        this.context = context;
        mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel id must match the one passed to every NotificationCompat.Builder below. The
        // channel is created only when absent, so an existing channel keeps the settings it
        // already has.
        if (mNotifyManager.getNotificationChannel("DESK_PORTAL_TICKET_NOTIFICATION") == null) {
            NotificationChannel channel = new NotificationChannel("DESK_PORTAL_TICKET_NOTIFICATION",
                    context.getString(R.string.DeskPortal_Ticket_Notification_channelName), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setShowBadge(true);
            mNotifyManager.createNotificationChannel(channel);
        }
    }

    /**
     * Only the context from the first call is stored and used for the system service and channel
     * name; contexts passed later are ignored here, though showNotification uses its own argument
     * for builders and intents.
     */
    public static NotificationUtil getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationUtil(context);
        }
        return instance;
    }

    /**
     * Creating backstack for navigation
     */
    private TaskStackBuilder createStackForList(Context context) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Single-entry stack: tapping the group summary opens the navigation activity with both
        // extras set.
        Intent intentList = new Intent(context, DeskNavigationActivity.class);
        updateListIntentProps(intentList, true);
        stackBuilder.addNextIntent(intentList);

        return stackBuilder;
    }

    private TaskStackBuilder createStackForDetail(Context context, String id, int notifID) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        Intent intent = new Intent(context, DeskTicketDetailsActivity.class);
        intent.putExtra("ticketId", id);
        intent.putExtra("notifId", notifID);
        updateListIntentProps(intent, true);
        // Inserts the parent activities declared for the details activity before it, so Back from
        // the details screen lands on them rather than leaving the app.
        stackBuilder.addParentStack(DeskTicketDetailsActivity.class);
        stackBuilder.addNextIntent(intent);
        // The first intent held in stackBuilder gets moduleToBeOpened but not
        // isFromNotification, so only the details intent carries that flag.
        updateListIntentProps(stackBuilder.editIntentAt(0),false);
        return stackBuilder;
    }
    /**
     * moduleToBeOpened is always set to 3; isFromNotification is added only when addFlag is true.
     */
    private void updateListIntentProps(Intent listIntent, boolean addFlag) {
        if (addFlag) {
            listIntent.putExtra("isFromNotification", true);
        }
        listIntent.putExtra("moduleToBeOpened", 3);
    }

    /**
     * Responsible for clearing all the existing notifications
     */
    public void clearAllNotifications() {
        // Id 105 is the group summary posted by showNotification, and the per-ticket ids are the
        // SparseArray keys, so they are cancelled before the map is cleared.
        mNotifyManager.cancel("deskPortalNotificationTag", 105);
        if (existingNotificationsList != null){
            for (int i=0;i<existingNotificationsList.size();i++){
                mNotifyManager.cancel("deskPortalNotificationTag", existingNotificationsList.keyAt(i));
            }
            existingNotificationsList.clear();
        }
    }

    /**
     * Cancels the notification with the given id and resets its stored messages
     */
    public void clearNotification(int id) {
        mNotifyManager.cancel("deskPortalNotificationTag", id);
        // Stores an empty list instead of removing the key, so the next message for this ticket
        // takes the listSize == 0 branch and starts again as a single-message notification.
        existingNotificationsList.put(id, new ArrayList<String>());
    }

    public void showNotification(Context context, int icon, Map<String, String> data) {
        // Public entry point; it only reorders the arguments for the private overload.
        showNotification(context, data, icon);
    }


    /**
     * Shows a notification for a ticket. Messages received for the same ticket number
     * are collected and shown together in the same notification, along with a group summary.
     */
    private void showNotification(Context context, Map<String, String> data, int icon) {

        //Prepare for creating new notification
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "DESK_PORTAL_TICKET_NOTIFICATION");
        String message = data.get("msg");
        String additionalInfo = data.get("addInfo");
        // addInfo must be a JSON object with ticketNumber, ticketId and ticketSubject.
        // ticketNumber must parse as an int because Integer.valueOf turns it into the map key, the
        // notification id and the request code; it throws NumberFormatException otherwise.
        JsonObject infoObject = new Gson().fromJson(additionalInfo, JsonObject.class);
        String ticketNumber = infoObject.get("ticketNumber").getAsString();
        String ticketId = infoObject.get("ticketId").getAsString();
        String subject = infoObject.get("ticketSubject").getAsString();
        ArrayList<String> messageList = (ArrayList<String>) existingNotificationsList.get(Integer.valueOf(ticketNumber));
        int listSize = messageList != null ? messageList.size() : 0;
        // First message for this ticket, or the first after clearing: shown as plain expandable
        // text.
        if (listSize == 0) {
            messageList = new ArrayList<>();
            messageList.add(listSize, message);
            existingNotificationsList.put(Integer.valueOf(ticketNumber), messageList);
            // The ticket number is the PendingIntent request code. FLAG_CANCEL_CURRENT cancels any
            // earlier pending intent with the same request code, so a tap carries the newest
            // extras.
            PendingIntent detailIntent = createStackForDetail(context, ticketId, Integer.valueOf(ticketNumber)).getPendingIntent(Integer.valueOf(ticketNumber), PendingIntent.FLAG_CANCEL_CURRENT);
            builder.setStyle(new NotificationCompat.BigTextStyle());
            builder.setContentTitle(subject);
            builder.setContentText(message);
            builder.setSmallIcon(icon);
            builder.setContentIntent(detailIntent);
            builder.setAutoCancel(true);
            existingNotificationsList.put(Integer.valueOf(ticketNumber), messageList);
        } else {
            // Appends at the end; with listSize 1 the new message goes to index 1.
            messageList.add(listSize, message);
            existingNotificationsList.put(Integer.valueOf(ticketNumber), messageList);
            PendingIntent intent = createStackForDetail(context, ticketId, Integer.valueOf(ticketNumber)).getPendingIntent(Integer.valueOf(ticketNumber), PendingIntent.FLAG_CANCEL_CURRENT);
            builder.setSmallIcon(icon);
            builder.setContentIntent(intent);
            builder.setAutoCancel(true);
            builder.setContentTitle(subject);
            builder.setContentText(message);
            NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
            // Walks from the newest message down to index 0, so the newest line comes first. For
            // example, messages [a, b] after this append give the lines b, then a.
            for (int i = listSize; i >= 0; i--) {
                String temp = messageList.get(i).toString();
                if (temp != null) {
                    style.addLine(temp);
                }
            }
            style.setBigContentTitle(subject);
            builder.setStyle(style);
        }
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        // Uses the same group key as the summary, which lets Android bundle the ticket
        // notifications under it.
        builder.setGroup("TICKETSNOTIIFICATION");
        builder.setGroupSummary(false);
        Notification currentNotification = builder.build();
        // The summary shows only the subject and messages of the ticket just received. It is
        // posted first, under fixed id 105, and replaces the previous summary each time. The
        // ticket notification then replaces any earlier one with the same ticket-number id.
        Notification groupNotification = getGroupNotification(context, Integer.valueOf(ticketNumber), subject, (ArrayList<String>) existingNotificationsList.get(Integer.valueOf(ticketNumber)), icon);
        mNotifyManager.notify("deskPortalNotificationTag", 105, groupNotification);
        mNotifyManager.notify("deskPortalNotificationTag", Integer.valueOf(ticketNumber), currentNotification);
    }

    /**
     * ticketId receives the ticket number and serves only as the request code; tapping the summary
     * opens the list stack, not a ticket.
     */
    private Notification getGroupNotification(Context context, int ticketId, String subject, ArrayList<String> messages, int icon) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "DESK_PORTAL_TICKET_NOTIFICATION");

        PendingIntent groupIntent = createStackForList(context).getPendingIntent(ticketId, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setAutoCancel(true);
        builder.setContentIntent(groupIntent);
        builder.setSmallIcon(icon);
        builder.setGroupSummary(true);
        builder.setGroup("TICKETSNOTIIFICATION");
        builder.setContentTitle(subject);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
        // Same newest-first order as the ticket notification.
        for (int i = messages.size() - 1; i >= 0; i--) {
            CharSequence temp = (CharSequence) messages.get(i);
            if (temp != null) {
                style.addLine(temp);
            }
        }
        builder.setContentTitle(subject);
        builder.setStyle(style);
        return builder.build();
    }
}

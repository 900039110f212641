/*
 * Turns the data map of an incoming push message into a posted system notification.
 * buildAndPostNotification parses the "addInfo" JSON and routes it. A payload with a push_type key
 * goes to handleAccountRecoveryNotification, which either posts an account recovery notification
 * or hands the JSON to AuthProvider.accountRecovery. Any other payload becomes a campaign status
 * notification. Both posting paths follow the same order: ensure the channel exists, build a
 * NotificationCompat with a tap PendingIntent aimed at MainActivity, then post only when
 * POST_NOTIFICATIONS is granted, so a missing permission means nothing is shown.
 */
package com.zoho.ma.pushnotification

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.OnVerifyPushListener
import com.zoho.ma.R
import com.zoho.ma.authentication.util.AuthProvider
import com.zoho.ma.viewpresenter.MainActivity
import org.json.JSONException
import org.json.JSONObject

/**
 * A stateless singleton. The only state involved is what the system keeps: the channels, and
 * posted notifications keyed by tag and id.
 */
object MaNotificationUtil {
    private const val CHANNEL_ID = "CAMPAIGN_STATUS_CHANNEL"
    private const val CHANNEL_NAME = "Campaign Status"
    private const val ACCOUNT_RECOVERY_CHANNEL_ID = "CAMPAIGNS_ACCOUNT_RECOVERY_ID"
    /**
     * Keys looked up in the push data map itself, as opposed to the JSON keys below, which are
     * read from the parsed addInfo object.
     */
    private const val MAP_KEY_MSG = "msg"
    private const val MAP_KEY_ADD_INFO = "addInfo"
    private const val JSON_KEY_TITLE = "title"
    private const val IMPORT_ID = "importId"
    private const val JSON_KEY_CAMPAIGN_NAME = "campaignname"
    private const val JSON_KEY_CAMPAIGN_STATUS = "campaignstatus"
    private const val JSON_KEY_CAMPAIGN_KEY = "campaignkey"
    /**
     * Public keys for the extras put on the campaign notification's tap intent, readable wherever
     * that intent is received.
     */
    const val EXTRA_FROM_NOTIFICATION = "from_notification"
    const val EXTRA_CAMPAIGN_NAME = "campaign_name"
    const val EXTRA_CAMPAIGN_STATUS = "campaign_status"
    const val EXTRA_CAMPAIGN_KEY = "campaign_key"
    /**
     *  Create a notification channel for Android O and above
     *  */
    private fun createNotificationChannel(
        context: Context,
        channelId: String,
        channelName: String
    ) {
        // Creating a channel whose id already exists does not change its importance, lights,
        // vibration or badge settings; the system keeps the values from the first creation, so
        // edits here reach only fresh installs or a new channel id.
        val channel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            setShowBadge(true)
            enableLights(true)
            enableVibration(true)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }
        val notificationManager =
            NotificationManagerCompat.from(context)
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Build, configure, and post push notification
     *
     * @param context     the application or activity context
     * @param map         the data of the received push message
     */
    fun buildAndPostNotification(context: Context, map: Map<String, String>) {
        // A payload with no "addInfo" key, or whose value is not a JSON object, is ignored.
        val addInfo = map[MAP_KEY_ADD_INFO]?.let {
            try { JSONObject(it) } catch (e: JSONException) { null }
        } ?: return
        // Only the key's presence is checked here. A push_type value that matches neither case in
        // handleAccountRecoveryNotification produces no notification.
        if (addInfo.has("push_type")) {
            handleAccountRecoveryNotification(context, addInfo)
        } else {
            // optString yields an empty string for a missing title, and a missing "msg" entry
            // becomes an empty body, so both fields are always non-null.
            showSimpleNotification(
                context,
                addInfo.optString(JSON_KEY_TITLE),
                map[MAP_KEY_MSG] ?: "",
                addInfo
            )
        }
    }

    private fun showSimpleNotification(context: Context, title: String, text: String, addInfo: JSONObject) {
        //create a notification channel
        createNotificationChannel(context, CHANNEL_ID, CHANNEL_NAME)
        // The title's hash serves as both the PendingIntent request code and the notification id.
        // Two messages titled "Sale" therefore share an id: the later one replaces the earlier
        // notification, and FLAG_UPDATE_CURRENT overwrites the extras of the pending intent.
        val pendingIntentId = title.hashCode()
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification_logolinism)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setColor(context.getColor(R.color.colorPrimary))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)

        //an intent that gets triggered when user touches the notification
        val intent = Intent(context, MainActivity::class.java).apply {
            //to know that our app launched from a push notification in MainActivity
            putExtra(EXTRA_FROM_NOTIFICATION, true)
            // The campaign the message names, which MainActivity opens.
            putExtra(EXTRA_CAMPAIGN_KEY, addInfo.optString(JSON_KEY_CAMPAIGN_KEY))
            // Absent campaign fields arrive as empty strings rather than missing extras.
            putExtra(EXTRA_CAMPAIGN_NAME, addInfo.optString(JSON_KEY_CAMPAIGN_NAME))
            putExtra(EXTRA_CAMPAIGN_STATUS, addInfo.optString(JSON_KEY_CAMPAIGN_STATUS))
            // NEW_TASK is required because the context need not be an Activity. CLEAR_TASK
            // discards the app's existing task, so MainActivity starts fresh with these extras.
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        }
        // Create a pending intent to execute that intent when the user taps the notification.
        // Add the FLAG_IMMUTABLE or FLAG_MUTABLE
        val pendingIntent = PendingIntent.getActivity(
            context,
            pendingIntentId,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        builder.setContentIntent(pendingIntent)

        //get NotificationManagerCompat object and calls its notify() method to trigger it
        if (ContextCompat.checkSelfPermission(
                context,
                POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // A null tag combined with pendingIntentId as the id means a repost with the same
            // title updates the existing notification in place.
            with(NotificationManagerCompat.from(context)) {
                @Suppress("Missing Permissions")
                notify(null, pendingIntentId, builder.build())
            }
        }
    }

    /**
     * getString throws when push_type is absent. buildAndPostNotification checks has() first, but
     * a direct caller must ensure the key exists.
     */
    @Throws(JSONException::class)
    fun handleAccountRecoveryNotification(context: Context, contentJSONObject: JSONObject) {
        val json = contentJSONObject.toString()
        // Only these two exact values trigger any work; any other value returns without effect.
        when (contentJSONObject.getString("push_type")) {
            "PWD_RECOVERY_PUSH" -> {
                // Missing fields fall back to an empty string, and to 0 for unique_id.
                val title = contentJSONObject.optString("watch_title")
                val message = contentJSONObject.optString("push_msg")
                showAccountRecoveryPushNotification(
                    context,
                    title,
                    message,
                    contentJSONObject.optInt("unique_id"), json
                )
            }

            "HIDE" -> {
                // On this path no notification is posted. The whole addInfo JSON string is passed
                // on unchanged.
                AuthProvider.accountRecovery(
                    context,
                    object : OnVerifyPushListener {
                        override fun onVerifySuccess() {

                        }

                        override fun onVerifyFailed(iamErrorCodes: IAMErrorCodes) {

                        }

                        override fun onDismiss() {

                        }
                    },
                    json
                )
            }
        }
    }

    /**
     * Shows at most one account recovery notification at a time. Earlier ones carrying the shared
     * tag are cancelled before the new one is posted under uniqueId.
     */
    private fun showAccountRecoveryPushNotification(
        context: Context,
        title: String,
        message: String,
        uniqueId: Int,
        content: String
    ) {
        //create a notification channel
        createNotificationChannel(
            context,
            ACCOUNT_RECOVERY_CHANNEL_ID,
            "Account Recovery"
        )
        val builder = NotificationCompat.Builder(context, ACCOUNT_RECOVERY_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification_logolinism)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setColor(context.getColor(R.color.colorPrimary))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
        //an intent that gets triggered when user touches the notification
        val intent = Intent(context, MainActivity::class.java).apply {
            // Unlike the campaign path, there is no CLEAR_TASK, so an existing task stays. The raw
            // addInfo JSON travels under the same "addInfo" key it had in the push map.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra(MAP_KEY_ADD_INFO, content)
        }
        // Create a pending intent to execute that intent when the user taps the notification.
        // Add the FLAG_IMMUTABLE or FLAG_MUTABLE
        val pendingIntent = PendingIntent.getActivity(
            context,
            uniqueId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // uniqueId is the request code, so notifications with different unique_id values keep
        // separate PendingIntents.
        builder.setContentIntent(pendingIntent)
        //Calls its notify() method to trigger it
        if (ContextCompat.checkSelfPermission(
                context, POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // activeNotifications lists only this app's posted notifications. Cancelling every
            // entry with the tag ensures that a recovery notification with a different id does not
            // stay next to the new one.
            val notificationManager =
                context.getSystemService(NotificationManager::class.java)
            val activeNotificationList =
                notificationManager.activeNotifications?.toList() ?: listOf()
            activeNotificationList.forEach { sbn ->
                if (sbn.tag == "iam_account_recovery_notification_tag") {
                    notificationManager.cancel(
                        "iam_account_recovery_notification_tag",
                        sbn.id
                    )
                }
            }
            with(NotificationManagerCompat.from(context)) {
                @Suppress("Missing Permissions")
                notify("iam_account_recovery_notification_tag", uniqueId, builder.build())
            }
        }
    }
}

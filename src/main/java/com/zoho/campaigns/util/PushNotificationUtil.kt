/*
 * Turns incoming push payloads into Android notifications on one high-importance channel, and
 * posts later updates for campaigns. Each payload is a string map whose "addInfo" entry holds
 * JSON. buildNotification takes one of two paths: contact-import status, keyed by import id, or
 * campaign status, which can be handed to an in-app listener instead of being posted while posting
 * is paused. Both paths cancel any earlier notification with the same key, build a tap intent to
 * the launcher activity, apply the user's preferred view style, and notify using the key's hash as
 * the id. clearNotification and updateNotification reach the manager through the instance stored
 * by newInstance, so newInstance must run first.
 */
package com.zoho.campaigns.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.zoho.campaigns.R
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.pushnotification.OnNewNotificationReceivedListener

import java.util.UUID

import org.json.JSONException
import org.json.JSONObject

/**
 * The private constructor means an instance can only come from newInstance, which keeps one in the
 * companion and hands the same one back on later calls.
 */
class PushNotificationUtil private constructor(private val notificationManager: NotificationManagerCompat) {

    /**
     * The channel is created when the instance is built, so it exists before any builder below
     * posts to CAMPAIGN_STATUS_CHANNEL_ID; creating a channel whose id already exists is accepted
     * by the platform.
     */
    init {
        createNotificationChannel(CAMPAIGN_STATUS_CHANNEL_ID, CAMPAIGN_STATUS_CHANNEL_NAME)
    }

    private fun createNotificationChannel(id: String, name: String) {

        // High importance lets these notifications show as heads-up alerts; vibration, lights and
        // badge are all switched on for the channel.
        val importance = NotificationManager.IMPORTANCE_HIGH
        val mChannel = NotificationChannel(id, name, importance)

        mChannel.enableVibration(true)
        mChannel.enableLights(true)
        mChannel.setShowBadge(true)
        mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

        notificationManager.createNotificationChannel(mChannel)
    }

    /**
     * Throws JSONException when addInfo is not valid JSON or lacks a key read with getString or
     * getJSONObject; getValue throws NoSuchElementException when the map has no "addInfo" entry.
     */
    @Throws(JSONException::class)
    fun buildNotification(context: Context, map: Map<String, String>) {
        DebugUtil.logD("PUSH_TEST -> pausePostingNotification = $pausePostingNotification", "NOTIFICATION_INTERCEPTOR")
        val addInfo = JSONObject(map.getValue("addInfo"))

        // A payload carrying an import id is treated as contact-import status, and every other
        // payload is treated as a campaign event.
        if (addInfo.has(IMPORT_ID)) {         // For contact import status
            val importId = addInfo.getString(IMPORT_ID)
            val importTitle = addInfo.getString(title)
            // A missing "msg" entry becomes the text "null" here, because toString is called on a
            // nullable value.
            val importBody = map[msgBody].toString()
            val importSummary = addInfo.getJSONObject(KEY_IMPORT_SUMMARY)
            // The id comes from the import id's hash, so a later status for the same import
            // replaces the earlier notification instead of stacking beside it.
            val notifyKey = importId.hashCode()
            // Cancelling first removes the previous notification for this import before the new
            // one is posted.
            clearNotification(importId)
            val launcherClass = AppUtil.getCurrentLauncherClass(context)
            val notificationIntent = Intent(context, launcherClass)
            notificationIntent.putExtra("from_notification", true)
            notificationIntent.putExtra(IMPORT_ID, importId)
            notificationIntent.putExtra(IMPORT_FILE_ROWS_COUNT, importSummary.getString(IMPORT_FILE_ROWS_COUNT))
            notificationIntent.putExtra(IMPORT_FILE_NAME, addInfo.getString(IMPORT_FILE_NAME))
            // NEW_TASK with CLEAR_TASK starts the launcher activity in a fresh task, discarding
            // whatever screens the app already had open.
            notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

            //Create a Pending Intent to launch the appropriate screen on clicking notification
            val pendingIntent: PendingIntent = PendingIntent.getActivity(context,getUniqueKey(), notificationIntent,  PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            //Build notification
            val builder = getNotificationBuilder(context, pendingIntent, importId)
            // The Boolean result is not used on this path, so import notifications never get
            // action buttons. They are also posted without the areNotificationsEnabled check used
            // for campaigns.
            notificationSetting(builder, context, importTitle, importBody) // Checking the notification state

            //PublishNotification
            notificationManager.notify(notifyKey, builder.build())
        }

        else {
            // The local name is not yet in scope inside its own initializer, so the argument is
            // the companion key constant "category"; the same holds for campaignKey below.
            val category = addInfo.getString(category)

            // For example, with pausePostingNotification true, category "CAMPAIGN_PAUSED" and the
            // "paused" preference unset (defaults to true), the payload goes to the listener and
            // nothing is posted.
            if (pausePostingNotification && isInAppNotificationSupportedCategory(category) && isCategoryEnabledForInAppNotification(context, category)) {
                DebugUtil.logD("PUSH_TEST -> Intercepting notification and posting it inside the app", "NOTIFICATION_INTERCEPTOR")
                // With no listener registered, the safe call does nothing and the notification is
                // dropped, because the method returns either way.
                onNewNotificationReceivedListener?.onNewNotificationReceived(category, addInfo) // Let the listeners know that a new notification has been received
                return
            }

            DebugUtil.logD("PUSH_TEST -> posting notification outside the app", "NOTIFICATION_INTERCEPTOR")
            val campaignKey = addInfo.getString(campaignKey)
            val campaignTitle = addInfo.getString(title)
            val campaignName = addInfo.getString(CAMPAIGN_NAME)
            val campaignBody = map[msgBody].toString()
            // Using the campaign key's hash as the id keeps one notification per campaign and
            // matches the id used by updateNotification and clearNotification.
            val notificationId = campaignKey.hashCode()

            clearNotification(campaignKey) // Clear already opened notification

            val launcherClass = AppUtil.getCurrentLauncherClass(context)
            val notificationIntent = Intent(context, launcherClass)
            notificationIntent.putExtra("from_notification", true)
            notificationIntent.putExtra(CAMPAIGN_KEY, campaignKey)
            // The tap intent carries only the campaign key and the from_notification marker;
            // setCampaignAction may later add ISSCHEDULED to this same Intent object for the
            // schedule button.
            notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

            //Create a Pending Intent to launch the appropriate screen on clicking notification
            val pendingIntent = PendingIntent.getActivity(
                context,
                getUniqueKey(),
                notificationIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            //Build notification
            val builder = getNotificationBuilder(context, pendingIntent, campaignKey)

            // Checking the notification state
            if (notificationSetting(builder, context, campaignTitle, campaignBody)) {

                /*Setting Error msgs for Push Actions*/
                setCampaignAction(builder, context, notificationIntent, campaignKey, campaignName, category) // Creating appropriate action on notification
            }

            //PublishNotification

            // Post only if notifications are enabled for the app
            if (notificationManager.areNotificationsEnabled()) {
                // Writes the campaign key to the log before posting.
                LogHelper.write("""
                        (Notification enabled)
                        Posting notification...
                        key : $campaignKey
                    """.trimIndent())
                // notify with an id already on screen replaces that notification.
                notificationManager.notify(notificationId, builder.build())
            } else {
                // When the user has turned notifications off, the built notification is discarded
                // and only this line is logged.
                LogHelper.write("(Notification disabled)")
            }

        }
    }

    /**
     * Maps each interceptable category to its own preference key. An absent preference counts as
     * enabled, and any other category returns false.
     */
    private fun isCategoryEnabledForInAppNotification(context: Context, category: String): Boolean {
        val sharedPrefs = SharedPreferenceManager.getSharedPreference(context)
        return when (category) {
            CATEGORY_SCHEDULED_CAMPAIGN_STARTED -> sharedPrefs.getBoolean("schedule", true)
            CATEGORY_CAMPAIGN_REVIEWED -> sharedPrefs.getBoolean("reviewPending", true)
            CATEGORY_AB_WINNER_CONFLICT -> sharedPrefs.getBoolean("chooseWinner", true)
            CATEGORY_CAMPAIGN_PAUSED -> sharedPrefs.getBoolean("paused", true)
            else -> false
        }.also { isEnabled ->
            DebugUtil.logD("PUSH_TEST -> $category = $isEnabled", "NOTIFICATION_INTERCEPTOR")
        }
    }

    /**
     * Lists the same four categories handled in isCategoryEnabledForInAppNotification; both must
     * change together when a category is added.
     */
    private fun isInAppNotificationSupportedCategory(category: String): Boolean {
        return category == CATEGORY_AB_WINNER_CONFLICT || category == CATEGORY_CAMPAIGN_REVIEWED || category == CATEGORY_CAMPAIGN_PAUSED || category == CATEGORY_SCHEDULED_CAMPAIGN_STARTED
    }

    /**
     * Adds category-specific action buttons. Each broadcast goes to NotificationBroadCastReceiver
     * with the campaign key, an action string naming the operation, and a failure title and body
     * for the receiver to show. Categories outside the four add nothing.
     */
    private fun setCampaignAction(builder: NotificationCompat.Builder, context: Context, intent: Intent, campaignKey: String, campaignName: String, campaignCategory: String) {
        val actionIntent = Intent(context, NotificationBroadCastReceiver::class.java).apply {
            putExtra(CAMPAIGN_KEY, campaignKey)
        }

        when (campaignCategory) {
            CATEGORY_SCHEDULED_CAMPAIGN_STARTED -> {
                actionIntent.action = PAUSE
                actionIntent.putExtra(CAMPAIGN_ERROR_TITLE_MSG, context.getString(R.string.push_pause_failure_title))
                actionIntent.putExtra(CAMPAIGN_ERROR_BODY_MSG, context.getString(R.string.push_pause_failure_message, campaignName))

                // Each PendingIntent gets its own request code, because intents differing only in
                // extras would otherwise match, and FLAG_CANCEL_CURRENT would cancel the earlier
                // one.
                val pausePendingIntent = PendingIntent.getBroadcast(context, getUniqueKey(), actionIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                builder.addAction(R.drawable.icon_campaign, context.getString(R.string.ui_button_label_action_pause), pausePendingIntent) //Pause Campaign
            }

            CATEGORY_CAMPAIGN_REVIEWED -> {
                actionIntent.action = SEND
                actionIntent.putExtra(CAMPAIGN_ERROR_TITLE_MSG, context.getString(R.string.push_send_failure_title))
                actionIntent.putExtra(CAMPAIGN_ERROR_BODY_MSG, context.getString(R.string.push_send_failure_message, campaignName))

                val sendPendingIntent = PendingIntent.getBroadcast(context, getUniqueKey(), actionIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                builder.addAction(R.drawable.icon_campaign, context.getString(R.string.campaigns_detailsview_button_title_sendNow), sendPendingIntent) //Send Campaign

                // ISSCHEDULED is put on the tap intent object itself. The content PendingIntent
                // was created before this, so only the Schedule button carries the flag.
                intent.putExtra(ISSCHEDULED, true)
                val schedulePendingIntent = PendingIntent.getActivity(context, getUniqueKey(), intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                builder.addAction(R.drawable.icon_campaign, context.getString(R.string.ui_button_label_action_schedule), schedulePendingIntent) //Schedule Campaign
            }

            CATEGORY_AB_WINNER_CONFLICT -> {

                // A single actionIntent serves both the A and B buttons: AB_SELECTION is
                // overwritten between the two getBroadcast calls, and the distinct request codes
                // keep the two PendingIntents apart.
                actionIntent.action = AB
                actionIntent.putExtra(CAMPAIGN_ERROR_TITLE_MSG, context.getString(R.string.push_selectwinner_failure_title))

                // A - Winner Selection
                actionIntent.putExtra(AB_SELECTION, "A")
                actionIntent.putExtra(CAMPAIGN_ERROR_BODY_MSG, context.getString(R.string.push_selectwinner_failure_message, campaignName))

                val aWinnerPendingIntent = PendingIntent.getBroadcast(context, getUniqueKey(), actionIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                builder.addAction(R.drawable.icon_campaign, context.getString(R.string.push_abwinner_conflict_selectwinner, "A"), aWinnerPendingIntent) //Select A Winner

                // B - Winner Selection
                actionIntent.putExtra(AB_SELECTION, "B")
                actionIntent.putExtra(CAMPAIGN_ERROR_BODY_MSG, context.getString(R.string.push_selectwinner_failure_message, campaignName))

                val bWinnerPendintIntent = PendingIntent.getBroadcast(context, getUniqueKey(), actionIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                builder.addAction(R.drawable.icon_campaign, context.getString(R.string.push_abwinner_conflict_selectwinner, "B"), bWinnerPendintIntent) //Select B Winner
            }

            CATEGORY_CAMPAIGN_PAUSED -> {

                actionIntent.action = RESUME
                actionIntent.putExtra(CAMPAIGN_ERROR_TITLE_MSG, context.getString(R.string.push_resume_failure_title))
                actionIntent.putExtra(CAMPAIGN_ERROR_BODY_MSG, context.getString(R.string.push_resume_failure_message, campaignName))

                val resumePendingIntent = PendingIntent.getBroadcast(context, getUniqueKey(), actionIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                builder.addAction(R.drawable.icon_campaign, context.getString(R.string.ui_button_label_action_resume), resumePendingIntent) //Resume Campaign

            }
        }
    }

    /**
     * Shared base for both paths. Title, text and style are left for notificationSetting, and
     * buttons are left for setCampaignAction.
     */
    private fun getNotificationBuilder(context: Context, pendingIntent: PendingIntent, key: String): NotificationCompat.Builder {

        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, CAMPAIGN_STATUS_CHANNEL_ID)
        builder.setSmallIcon(R.drawable.ic_notification_logolinism)
        builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
        // Grouping by the campaign key or import id keeps each item in its own group; none is
        // marked as a group summary.
        builder.setGroup(key)
        builder.color = ContextCompat.getColor(context, R.color.colorPrimary)
        builder.setColorized(true)
        builder.setContentIntent(pendingIntent)
        builder.setGroupSummary(false)

        return builder
    }

    /**
     * Applies the "push_notification_view_type" preference and returns true only when the body is
     * shown. "FULL_VIEW" or no preference gives title, text and expandable body. "HEADING_ONLY"
     * gives the title alone. Any other value shows the fixed title "Notification". The last two
     * return false, so no action buttons are added.
     */
    private fun notificationSetting(builder: NotificationCompat.Builder, context: Context, title: String, body: String): Boolean {
        var check = true
        val sharedPrefs = SharedPreferenceManager.getSharedPreference(context)
        if (sharedPrefs.contains("push_notification_view_type")) {
            if (sharedPrefs.getString("push_notification_view_type") == "FULL_VIEW") {
                builder.setContentTitle(title)
                builder.setContentText(body)
                builder.setStyle(NotificationCompat.BigTextStyle().bigText(body))
            } else if (sharedPrefs.getString("push_notification_view_type") == "HEADING_ONLY") {
                builder.setContentTitle(title)
                check = false
            } else {
                builder.setContentTitle("Notification")
                check = false
            }
        } else {
            builder.setContentTitle(title)
            builder.setContentText(body)
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(body))
        }
        return check
    }

    /**
     * Removes every notification posted by the app, not only those from this class.
     */
    fun clearAllNotifications() = notificationManager.cancelAll()

    /**
     * Goes through the stored instance rather than this object, and does nothing if newInstance
     * has never run; the key is hashed the same way the notify calls hash it.
     */
    fun clearNotification(notifyKey: String){
        instance?.notificationManager?.cancel(notifyKey.hashCode())
    }

    companion object {

        private const val msgBody =  "msg"
        private const val title = "title"
        const val CAMPAIGN_NAME = "campaignname"
        private const val category = "category"
        private const val campaignKey = "campaignkey"
        const val CAMPAIGN_KEY = "campaignkey"
        private const val CAMPAIGN_STATUS_CHANNEL_ID = "CAMPAIGN_STATUS_CHANNEL"
        private const val CAMPAIGN_STATUS_CHANNEL_NAME = "Campaign Status"

        /*Constants Push Notification*/
        const val CATEGORY_SCHEDULED_CAMPAIGN_STARTED = "SCHEDULEDCAMPAIGN_STARTED"
        const val CATEGORY_CAMPAIGN_REVIEWED = "CAMPAIGN_REVIEWED"
        const val CATEGORY_CAMPAIGN_PAUSED = "CAMPAIGN_PAUSED"
        const val CATEGORY_AB_WINNER_CONFLICT = "ABWINNER_CONFLICT"

        const val AB_SELECTION = "selectedStatus"
        const val CAMPAIGN_ERROR_TITLE_MSG = "campaignTitleErrorMessage"
        const val CAMPAIGN_ERROR_BODY_MSG = "campaignBodyErrorMessage"
        const val AB = "Ab"
        const val PAUSE = "Pause"
        const val RESUME = "Resume"
        const val SEND = "Send"


        const val IMPORT_ID = "importId"
        const val IMPORT_FILE_ROWS_COUNT = "file_rows"
        const val IMPORT_FILE_NAME = "fileName"
        const val KEY_IMPORT_SUMMARY = "import_summary"

        const val ISSCHEDULED= "isScheduled"

        /**
         * While true, campaign payloads in the supported categories whose preference is on go to
         * onNewNotificationReceivedListener instead of the notification shade.
         */
        var pausePostingNotification = false

        var onNewNotificationReceivedListener: OnNewNotificationReceivedListener? = null

        /**
         * The only instance, set lazily by newInstance and read by clearNotification and
         * updateNotification.
         */
        private var instance: PushNotificationUtil? = null

        /**
         * The context is used only on the first call; later calls return the stored instance
         * whatever context they pass.
         */
        fun newInstance(context: Context): PushNotificationUtil {
            if (instance == null) {
                val notificationManager = NotificationManagerCompat.from(context)
                instance = PushNotificationUtil(notificationManager)
            }
            return instance as PushNotificationUtil
        }

        /**
         * Posts under campaignKey.hashCode(), so it replaces the notification posted for the same
         * key by buildNotification. It dereferences instance with !!, so it throws if newInstance
         * has not run.
         */
        fun updateNotification(context: Context, campaignKey: String, campaignTitle: String, campaignMessage: String) {

            val launcherClass: Class<*> = AppUtil.getCurrentLauncherClass(context)
            val notificationIntent = Intent(context, launcherClass)
            notificationIntent.putExtra("from_notification", true)
            notificationIntent.putExtra(CAMPAIGN_KEY, campaignKey)

            //Create a Pending Intent to launch the appropriate screen on clicking notification
            val pendingIntent = PendingIntent.getActivity(context, getUniqueKey(), notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            //Build notification
            val builder = NotificationCompat.Builder(context, CAMPAIGN_STATUS_CHANNEL_ID)
            builder.setSmallIcon(R.drawable.ic_notification_logolinism)
            builder.setContentTitle(campaignTitle)
            builder.setContentText(campaignMessage)
            // Only notifications from this method dismiss themselves when tapped; those from
            // buildNotification stay until cancelled.
            builder.setAutoCancel(true)
            builder.setColorized(true)
            builder.color = ContextCompat.getColor(context, R.color.colorPrimary)
            builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            builder.setGroupSummary(false)
            builder.setContentIntent(pendingIntent)
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(campaignMessage))

            builder.color = ContextCompat.getColor(context, R.color.colorPrimary)

            //PublishNotification
            instance!!.notificationManager.notify(campaignKey.hashCode(), builder.build())
        }

        /**
         * Builds a request code from a random UUID's hash plus the current time truncated to Int,
         * stripping minus signs along the way. For example, a hash of -12345 becomes 12345, and
         * adding a truncated time of 1000 gives 13345.
         */
        fun getUniqueKey() = "${"" + Integer.parseInt(UUID.randomUUID().hashCode().toString() + "")}".replace("-".toRegex(), "").toInt().plus(System.currentTimeMillis().toInt()).toString().replace("-".toRegex(), "").toInt()
    }

}

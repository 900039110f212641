/*
 * Installs a Play split-install feature module on demand for a FragmentActivity and reports the
 * outcome to one callback. installModule stores the callback, registers this object for session
 * updates and starts the request. When the request starts, the returned session id is saved, and
 * onStateUpdate uses it to drop updates from other sessions. Offline and failure cases pass string
 * resource ids to onError. An installed module posts a notification and calls onComplete, and a
 * confirmation state opens the Play dialog. The notification channel is created at construction,
 * and the update listener is removed when the activity is destroyed.
 */
package com.zoho.campaigns.util

import android.app.PendingIntent
import android.content.Intent
import android.widget.Toast
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.play.core.splitinstall.SplitInstallException
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.zoho.campaigns.R
import com.zoho.campaigns.ktextensions.hasActiveNetwork

class DynamicFeatureModuleManager(val activity: FragmentActivity) :
    SplitInstallStateUpdatedListener {
    /**
     * Zero until startInstall succeeds; onStateUpdate ignores any state whose session id differs
     * from this value.
     */
    private var currentSessionId = 0
    /**
     * The same id is used to post the install-complete notification and to cancel it on failure,
     * so the FAILED path removes the right notification.
     */
    private val notificationId = 100
    private val splitInstallManager: SplitInstallManager by lazy {
        SplitInstallManagerFactory.create(activity.applicationContext)
    }
    private val notificationManagerCompat by lazy {
        NotificationManagerCompat.from(activity)
    }

    /**
     * Only one callback is held; each installModule call replaces the previous one.
     */
    private var onFeatureModuleInstalledListener: OnFeatureModuleInstalledListener? = null

    interface OnFeatureModuleInstalledListener {
        fun onComplete()
        fun onError(errorMessageId: Int?)
    }

    init {
        createChannel()
        // Unregistering on ON_DESTROY stops the install manager from calling back into a destroyed
        // activity.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                splitInstallManager.unregisterListener(this)
            }
        })
    }

    /**
     * Runs from init, so the channel named by CHANNEL_ID exists before getNotification builds
     * anything on it.
     */
    private fun createChannel() {
        val builder =
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_HIGH)
        builder.setName(CHANNEL_NAME)
        notificationManagerCompat.createNotificationChannel(builder.build())
    }

    fun isModuleInstalled(moduleName: String): Boolean {
        return splitInstallManager.installedModules.contains(moduleName)
    }

    fun installModule(
        moduleName: String,
        listener: OnFeatureModuleInstalledListener
    ) {
        this.onFeatureModuleInstalledListener = listener
        // Unregistering before registering keeps repeated installModule calls from leaving this
        // object registered more than once.
        splitInstallManager.unregisterListener(this)
        splitInstallManager.registerListener(this)

        // With no network, no request is made and the offline message goes straight to onError.
        if (activity.hasActiveNetwork()) {
            val request = SplitInstallRequest.newBuilder()
                .addModule(moduleName)
                .build()

            val task = splitInstallManager.startInstall(request)
            task.addOnSuccessListener {
                DebugUtil.logD("SPLIT_CHECK -> addOnSuccessListener")
                Toast.makeText(
                    activity,
                    activity.getString(R.string.message_downloadStarted),
                    Toast.LENGTH_LONG
                ).show()
                currentSessionId = it
            }
                .addOnFailureListener {
                    DebugUtil.logD("SPLIT_CHECK -> addOnFailureListener")
                    // Only SplitInstallException failures reach the callback. The code maps error
                    // code -6 to the same offline text as the no-network branch, and any other
                    // code to the generic download error.
                    if (it is SplitInstallException) {
                        DebugUtil.logD("SPLIT_CHECK -> ${it.errorCode}")
                        if (it.errorCode == -6) {
                            onFeatureModuleInstalledListener?.onError(R.string.widget_label_offlineText)
                        } else {
                            onFeatureModuleInstalledListener?.onError(R.string.feature_download_errorOccurred)
                        }
                    }
                }
        } else {
            onFeatureModuleInstalledListener?.onError(R.string.widget_label_offlineText)
        }
    }

    /**
     * Only FAILED, REQUIRES_USER_CONFIRMATION and INSTALLED are acted on; any other status is only
     * logged.
     */
    override fun onStateUpdate(state: SplitInstallSessionState) {
        if (currentSessionId != state.sessionId()) {
            return
        }
        DebugUtil.logD("SPLIT_CHECK -> ${state.status()}")
        when (state.status()) {
            SplitInstallSessionStatus.FAILED -> {
                onFeatureModuleInstalledListener?.onError(R.string.feature_download_errorOccurred)
                notificationManagerCompat.cancel(notificationId)
            }
            SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION -> {
                // The Play confirmation dialog is started for a result, which comes back to the
                // activity under DYNAMIC_MODULE_REQUEST_CODE.
                splitInstallManager.startConfirmationDialogForResult(
                    state,
                    activity,
                    DYNAMIC_MODULE_REQUEST_CODE
                )
            }
            SplitInstallSessionStatus.INSTALLED -> {
                // getNotification's default text is replaced here with the download-complete
                // message.
                val builder = getNotification()
                builder.setContentText(activity.getString(R.string.message_downloadComplete))
                val intent = Intent().setClassName(
                    "com.zoho.campaigns",
                    "com.zoho.campaigns.scanner.ScannerParentActivity"
                )
                // Tapping the notification opens the named activity; FLAG_IMMUTABLE keeps the
                // PendingIntent unchangeable by its receiver.
                builder.setContentIntent(
                    PendingIntent.getActivity(
                        activity, 0, intent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                )
                notificationManagerCompat.notify(notificationId, builder.build())
                // The notification is posted before the callback runs.
                onFeatureModuleInstalledListener?.onComplete()
            }
        }
    }

    /**
     * Builds the shared look of the download notification; isStarted only picks the default text,
     * which callers may override.
     */
    private fun getNotification(isStarted: Boolean = false): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(activity, CHANNEL_ID)
        builder.setSmallIcon(R.drawable.ic_notification_logolinism)
        builder.setContentTitle(activity.getString(R.string.title_featureDownload))
        if (isStarted) {
            builder.setContentText("Downloading")
        } else {
            builder.setContentText("Download starting")
        }
        builder.setColorized(true)
        builder.setAutoCancel(true)
        builder.color = ContextCompat.getColor(activity, R.color.colorPrimary)
        builder.priority = NotificationCompat.PRIORITY_LOW
        return builder
    }

    companion object {
        const val DYNAMIC_MODULE_REQUEST_CODE = 1001
        const val CHANNEL_NAME = "Feature Download"
        const val CHANNEL_ID = "feature_download_channel"
    }
}

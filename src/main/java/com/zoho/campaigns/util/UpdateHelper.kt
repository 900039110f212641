/*
 * Drives Google Play in-app updates from one process-wide object. checkAndUpdate picks immediate
 * or flexible mode from a remote config flag and launches the update flow, and the caller reports
 * the activity result back through resultSuccessful or resultUnSuccessful. A flexible request is
 * saved under UPDATING_TYPE so that later launches can register the install listener again, show a
 * restart prompt once the download finishes, and call completeUpdate, which clears the stored
 * keys. The in-memory fields last only for the current process, while the preferences carry state
 * across restarts. init must run first, because every other method uses its lateinit fields.
 */
package com.zoho.campaigns.util

import android.content.Context
import android.content.SharedPreferences
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.zoho.apptics.crash.AppticsNonFatals
import com.zoho.apptics.remoteconfig.AppticsRemoteConfig
import com.zoho.campaigns.viewpresenter.main.MainActivity

object UpdateHelper {
    private lateinit var appUpdateManager: AppUpdateManager
    private lateinit var preference: SharedPreferences
    private const val IS_IMMEDIATE_UPDATE_REQUIRED = "IS_IMMEDIATE_UPDATE_REQUIRED"
    private const val IS_RESTART_REQUESTED = "IS_RESTART_REQUESTED"
    const val UPDATING_TYPE = "UPDATING_TYPE"
    /**
     * Null until a flow is launched in this process; it also stops checkAndUpdate from launching a
     * second flow.
     */
    private var requestedUpdateType: Int? = null
    /**
     * Set only by requestedRestart; the stored IS_RESTART_REQUESTED copy survives a relaunch, this
     * field does not.
     */
    private var isRestartRequested = false
    /**
     * Set once Play reports an update, before the remote config answer arrives; while
     * requestedUpdateType is still null, this makes isUpdateInterrupted true.
     */
    private var isUpdateRequested = false

    fun init(context: Context) {
        appUpdateManager = AppUpdateManagerFactory.create(context)
        preference = SharedPreferenceManager.getSharedPreference(context)
    }

    /**
     * checks available update and starts the update process.
     */
    fun checkAndUpdate(activity: FragmentActivity, resultLauncher: ActivityResultLauncher<IntentSenderRequest>) {
        if (requestedUpdateType != null) { // An update has already been requested, don't request another one.
            return
        }
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                isUpdateRequested = true
                // The flag arrives as a string, and toBoolean treats only "true", ignoring case,
                // as immediate, so any other text gives a flexible update. A null value returns
                // early and leaves isUpdateRequested set without a type.
                AppticsRemoteConfig.fetchValue<String>(IS_IMMEDIATE_UPDATE_REQUIRED, { s: String? ->
                    if (s == null) {
                        return@fetchValue
                    }
                    val type = if (s.toBoolean()) {
                        AppUpdateType.IMMEDIATE
                    } else {
                        AppUpdateType.FLEXIBLE
                    }
                    // If the type is allowed but the activity is already destroyed, nothing is
                    // launched or recorded, so the next call can check again.
                    if (info.isUpdateTypeAllowed(type) && !activity.isDestroyed) {
                        requestedUpdateType = type
                        appUpdateManager.startUpdateFlowForResult(
                            info,
                            resultLauncher,
                            AppUpdateOptions.newBuilder(type).build()
                        )
                    } else if (!info.isUpdateTypeAllowed(type)) {
                        AppticsNonFatals.recordException(Exception("Update type $type is not allowed"))
                    }
                })
            }
        }
    }

    // No stored type (default 2) counts as not flexible.
    private val isFlexibleUpdate: Boolean
        get() = preference.getInt(UPDATING_TYPE, 2) == AppUpdateType.FLEXIBLE

    /**
     * Resumes the Immediate update process if the update is still in progress.
     */
    fun resumeUpdateProcess(resultLauncher: ActivityResultLauncher<IntentSenderRequest>) {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info: AppUpdateInfo ->
            if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // Resumes only an immediate flow; a stored flexible type is left to the listener,
                // and no stored type counts as not flexible.
                if (!isFlexibleUpdate) {
                    appUpdateManager.startUpdateFlowForResult(
                        info,
                        resultLauncher,
                        AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                    )
                }
            }
        }
    }

    fun registerListener(listener: InstallStateUpdatedListener) {
        if (isFlexibleUpdate && !isRestartRequested) {
            appUpdateManager.appUpdateInfo.addOnSuccessListener { info: AppUpdateInfo ->
                val availability = info.updateAvailability()
                // Play offers the update again instead of reporting one in progress, so the stale
                // stored flexible type is cleared and no listener is registered.
                if (availability == UpdateAvailability.UPDATE_AVAILABLE) {
                    preference.edit { remove(UPDATING_TYPE) }
                } else {
                    appUpdateManager.registerListener(listener)
                }
            }
        }
    }

    /**
     * A cancelled or failed immediate update resets the request state and closes the activity; a
     * flexible result is ignored here, so the user keeps using the app.
     */
    fun resultUnSuccessful(activity: FragmentActivity) {
        if (requestedUpdateType == null || requestedUpdateType != AppUpdateType.FLEXIBLE) {
            isUpdateRequested = false
            requestedUpdateType = null
            activity.finish()
        }
    }

    fun resultSuccessful(listener: InstallStateUpdatedListener) {
        // Only a flexible flow is saved, so that a later launch can find the download through
        // registerListener and installDownloadedUpdate; an immediate success stores nothing.
        if (requestedUpdateType != null && requestedUpdateType == AppUpdateType.FLEXIBLE) {
            requestedUpdateType?.let {
                preference.edit {
                    putInt(UPDATING_TYPE, it)
                }
            }
            appUpdateManager.registerListener(listener)
        }
    }

    fun unRegisterListener(listener: InstallStateUpdatedListener) {
        if (isFlexibleUpdate && !isRestartRequested) {
            appUpdateManager.unregisterListener(listener)
        }
    }

    fun completeUpdate() {
        // Both keys are removed together, so the next launch neither registers the listener again
        // nor treats a restart as pending.
        appUpdateManager.completeUpdate()
        preference.edit {
            remove(UPDATING_TYPE)
            remove(IS_RESTART_REQUESTED)
        }
    }

    fun installDownloadedUpdate(activity: MainActivity, listener: InstallStateUpdatedListener) {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info: AppUpdateInfo ->
            if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS && info.installStatus() == InstallStatus.DOWNLOADED) {
                // With no stored type, the download was not recorded here as a flexible flow, so
                // it is installed at once.
                if (!preference.contains(UPDATING_TYPE)) {
                    completeUpdate()
                } else {
                    if (isFlexibleUpdate && !isRestartRequested) {
                        appUpdateManager.unregisterListener(listener)
                        // A restart saved by requestedRestart in an earlier process means the user
                        // already agreed, so the install goes ahead without asking again.
                        if (preference.contains(IS_RESTART_REQUESTED)) {
                            completeUpdate()
                            return@addOnSuccessListener
                        }
                        activity.showRestartSnackBar()
                    }
                }
            }
        }
    }

    fun requestedRestart(listener: InstallStateUpdatedListener) {
        appUpdateManager.unregisterListener(listener)
        isRestartRequested = true
        // Saving the flag lets installDownloadedUpdate finish the install on a later launch if
        // this process ends first.
        preference.edit { putBoolean(IS_RESTART_REQUESTED, true) }
    }

    /**
     * True when Play reported an update but no flow was launched, for example after a null remote
     * config value, a disallowed type or a destroyed activity.
     */
    val isUpdateInterrupted: Boolean
        get() = isUpdateRequested && requestedUpdateType == null
}

/*
 * Decides whether to offer an app update, and how, from a JSON config supplied by AppUpdateModule,
 * and keeps the user's past choices in the module's sharedPreferences. checkAndShowVersionAlert
 * observes the module's LiveData and then shows a dialog or fragment itself or starts a Play Core
 * flow. getUpdateDataIfAllConditionsSatisfied runs nearly the same chain of checks but returns a
 * map for the caller to render. Both paths use the same order: option "0", hasupdate, installer,
 * the option and alert-type conditions, the version reset, the ignore check and the reminder
 * check. Shared state is appUpdateModule.updateDataCached, onCompleteListener and several
 * preference keys. Play Core results come back through doOnActivityResult with request code 500
 * for the immediate flow and 501 for the flexible flow.
 */
package com.zoho.apptics.appupdates

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.google.android.gms.tasks.Task
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.zoho.apptics.DebugLogger

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

import org.json.JSONObject

/**
 * AppticsInAppUpdates provides a comprehensive solution for managing and presenting app updates
 * to users. It supports both Apptics custom alerts and Google Play In-App updates.
 */
object AppticsInAppUpdates {

    /** The older program's start of this module: see Apptics.initFromModule. */
    fun init(application: android.app.Application) = com.zoho.apptics.common.Apptics.initFromModule(application)

    /**
     * Module responsible for managing app updates.
     */
    private var appUpdateModule: AppUpdateModule = AppUpdateModuleImpl

    /**
     * Callback interface invoked when the app update process is completed.
     */
    private var onCompleteListener: OnCompleteListener? = null

    /**
     * Callback invoked to handle listeners of Google's InAppUpdate Install Status.
     */
    private var googleInstallStatusListener: ((Int) -> Unit)? = null

    /**
     * Callback invoked when the flexible update is fully downloaded.
     */
    private var onFlexibleUpdateDownloaded: () -> Unit = {
        installFlexibleUpdate()
    }

    /**
     * Callback invoked when store redirection fails.
     */
    private var onStoreRedirectionFailure: () -> Unit = {}

    // Indicates whether to disable updates if the app was not installed from the Play Store.
    private var disableIfNotInstalledFromPlayStore: Boolean = false

    /**
     * Dispatcher for executing callbacks within a coroutine context.
     */
    @get:JvmName("callbackDispatcherValue")
    @set:JvmName("callbackDispatcherValue")
    internal var callbackDispatcher: CoroutineDispatcher = Dispatchers.Main

    /**
     * One stored instance is kept so that registerListener in onFlexibleUpdateResult and
     * unregisterListener in removeCallbacksOnStop receive the same reference.
     */
    private val flexibleUpdateInstallListener =
        InstallStateUpdatedListener { state: InstallState ->
            onFlexibleUpdateInstallState(state)
        }

    /**
     * Reset to false at the start of each flexible flow and set on the first DOWNLOADING status,
     * so repeated DOWNLOADING progress callbacks send UPDATE_CLICKED only once per flow.
     */
    private var flexibleUpdateClickSent = false

    /**
     * Handles the Play Core info task for the immediate flow (option "2" with alertType 2). When
     * the flow starts, completion is left to doOnActivityResult. When it cannot start because no
     * update is available, the activity is gone or the intent fails, the completion listener is
     * told at once.
     */
    private fun onImmediateUpdateResult(
        activity: Activity,
        task: Task<AppUpdateInfo>
    ) {
        // Request code 500 is the value doOnActivityResult matches to treat a cancelled immediate
        // update as "remind me later".
        var source = 500

        if (task.isSuccessful) {
            // A successful task with a null result ends here, with no flow and no completion call.
            var appUpdateInfo = task.result ?: return
            // Accepting DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS resumes an immediate update that
            // is already running.
            if ((
                        appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE || appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                        ) &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
            ) {

                // The flow is launched from this activity, so a finishing or destroyed activity
                // cannot host it.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    try {
                        var updateManager = appUpdateModule.updateManager
                        updateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, source)
                        val updateDataCached =
                                this.appUpdateModule.updateDataCached
                        // IMPRESSION is sent only when cached data exists and its option is not
                        // "3". For example, option "2" sends it, while option "3" or no cached
                        // data sends nothing.
                        if (!(updateDataCached == null || updateDataCached.option == "3")) {
                            sendStats(
                                updateDataCached.updateId,
                                AppticsInAppUpdateStats.IMPRESSION
                            )
                            return
                        } else {
                            return
                        }
                    } catch (exception: IntentSender.SendIntentException) {
                        exception.printStackTrace()
                        callCompletionCallback()
                        DebugLogger.error("AppticsAppUpdate: \n ${exception.stackTraceToString()}")
                        return
                    }
                } else {
                    callCompletionCallback()
                    DebugLogger.debug("AppticsAppUpdate - The activity has been finished or destroyed.")
                    return
                }
            } else {
                DebugLogger.debug("AppticsAppUpdate - There are currently no updates available in the store.")
                callCompletionCallback()
                return
            }
        } else {
            DebugLogger.debug("AppticsAppUpdate - The update information task has failed.")
        }
        callCompletionCallback()
    }

    /**
     * Handles the Play Core info task for the flexible flow (option "1" with alertType 2). The
     * install listener is registered before the flow starts, so download status changes reach
     * onFlexibleUpdateInstallState. If no new update is offered but an earlier flexible download
     * already finished, that download is installed instead.
     */
    private fun onFlexibleUpdateResult(activity: Activity, task: Task<AppUpdateInfo>) {
        // 501 is the request code that doOnActivityResult matches for the flexible flow.
        var source = 501

        if (task.isSuccessful) {
            var appUpdateInfo = task.result
            if (appUpdateInfo != null) {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))) {

                    if (!activity.isFinishing && !activity.isDestroyed) {
                        try {
                            var updateManager = appUpdateModule.updateManager
                            // Clearing the flag here lets the new flow report its own first
                            // DOWNLOADING as a click.
                            flexibleUpdateClickSent = false
                            updateManager.registerListener(flexibleUpdateInstallListener)
                            appUpdateModule.updateManager
                                .startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, activity, source)
                            val flexibleUpdateData =
                                appUpdateModule.updateDataCached
                            // The impression is sent whenever cached data exists. Unlike the
                            // immediate flow, option "3" is not excluded here.
                            if (flexibleUpdateData != null) {
                                sendStats(
                                    flexibleUpdateData.updateId,
                                    AppticsInAppUpdateStats.IMPRESSION
                                )
                                return
                            } else {
                                return
                            }
                        } catch (exception: IntentSender.SendIntentException) {
                            // The flow could not be launched, so the listener is removed from no
                            // one's wait: callCompletionCallback releases the caller and the error
                            // is logged.
                            exception.printStackTrace()
                            callCompletionCallback()
                            DebugLogger.error("AppticsAppUpdate: \n ${exception.stackTraceToString()}")
                            return
                        }
                    } else {
                        DebugLogger.debug("AppticsAppUpdate - The activity has been finished or destroyed.")
                        callCompletionCallback()
                        return
                    }
                } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    // The update was downloaded in an earlier session, so completeUpdate installs
                    // it. No completion callback is made on this path.
                    appUpdateModule.updateManager.completeUpdate()
                    DebugLogger.debug("AppticsAppUpdate - The installation status is set to \"downloaded\".")
                    return
                } else {
                    DebugLogger.debug("AppticsAppUpdate - There are currently no updates available in the store.")
                }
            } else {
                return
            }
        } else {
            DebugLogger.debug("AppticsAppUpdate - The update information task has failed.")
        }
        callCompletionCallback()
    }

    private fun onFlexibleUpdateInstallState(state: InstallState) {
        // The external listener receives every status before the stats handling below, including
        // statuses this method otherwise ignores.
        this.googleInstallStatusListener?.invoke(state.installStatus())
        // DOWNLOADING is reported as an update click and CANCELED as an ignore. Other statuses
        // only reach the external listener.
        when (state.installStatus()) {
            InstallStatus.DOWNLOADING -> {
                val flexUpdateData = appUpdateModule.updateDataCached
                // Example: three DOWNLOADING callbacks in one flow send UPDATE_CLICKED once,
                // because the flag stays true until the next flexible flow resets it.
                if (flexUpdateData != null && !flexibleUpdateClickSent) {
                    flexibleUpdateClickSent = true
                    sendStats(flexUpdateData.updateId, AppticsInAppUpdateStats.UPDATE_CLICKED)
                    return
                }
                return
            }
            InstallStatus.CANCELED -> {
                val flexUpdateData = appUpdateModule.updateDataCached
                if (flexUpdateData != null) {
                    // Setting isUpdateIgnored makes isUpdateIgnored(updateData) suppress later
                    // prompts for the same offered version, except for options "2" and "3".
                    markUpdateIgnored()
                    sendStats(
                        flexUpdateData.updateId,
                        AppticsInAppUpdateStats.IGNORE_CLICKED
                    )
                    return
                }
                return
            }
            // On DOWNLOADED, the install completes on its own only when no external status
            // listener is set. If one is set, it already got the status above and
            // decides itself.
            InstallStatus.DOWNLOADED -> if (googleInstallStatusListener == null) {
                onFlexibleUpdateDownloaded.invoke()
                return
            }
            else -> return
        }
    }

    /**
     * Returns the stored response only when storeUpdatedResponse tagged it "V2". A response stored
     * without that tag is treated as absent.
     */
    private fun getAppUpdateResponseFromCache(): String? {
        if (this.appUpdateModule.sharedPreferences
                .getString("cachedFromAPIVersion", null) == "V2"
        ) {
            return this.appUpdateModule.sharedPreferences
                .getString("lastNetworkResponse", null)
        }
        return null
    }

    @JvmStatic
    fun getGoogleInstallStatusListener(): ((Int) -> Unit)? {
        return this.googleInstallStatusListener
    }

    @JvmStatic
    fun getOnFlexibleUpdateDownloaded(): () -> Unit {
        return this.onFlexibleUpdateDownloaded
    }

    @JvmStatic
    fun getOnStoreRedirectionFailure(): () -> Unit {
        return this.onStoreRedirectionFailure
    }

    /**
     * Retrieves AppUpdate configuration data if all necessary conditions are satisfied.
     *
     * @param activity The current activity.
     * @return A map containing app update data if conditions are met, otherwise null.
     */
    @JvmStatic
    suspend fun getUpdateDataIfAllConditionsSatisfied(activity: Activity): Map<String, Any>? {
        // Fetch app update config
        val updateConfigObject =
            appUpdateModule.getAppUpdateModuleConfigJSON() ?: return null

        // Reset the reminder and ignore state if the update configuration has changed
        if (getAppUpdateResponseFromCache() != null && getAppUpdateResponseFromCache() != updateConfigObject.toString()) {
            // The comparison is on the raw string, so any textual difference in the new config
            // clears the ignore flag, the last shown date and the remind-later click count.
            resetIfNewUpdateConfigAvailable()
        }

        // Store new response and proceed to decode it
        storeUpdatedResponse(updateConfigObject)
        // getUpdateAlertData throws a JSONException when updateid, latestversion or option is
        // missing, and the exception propagates to the caller of this suspend function.
        val updateData = updateConfigObject.getUpdateAlertData()

        // Option "0" stops here before anything is cached and without a completion callback.
        if (updateData.option == "0") return null
        if (!updateConfigObject.optBoolean("hasupdate")) {
            // With hasupdate false, only options "4" and "5" produce a result, built by
            // convertNonSupportAlertData and tagged category 2. The cached data is set first so
            // that onClickNonSupportAlert can read its updateId.
            return if (updateData.option == "4" || updateData.option == "5" || updateData.option == "0") {
                appUpdateModule.updateDataCached = updateData
                convertNonSupportAlertData(updateData)
            } else {
                null
            }
        }

        // Cached before the remaining checks, so the onClick handlers and doOnActivityResult work
        // on this same object even when a later check returns null.
        appUpdateModule.updateDataCached = updateData

        // Return null if updates are disabled for apps not installed from the Play Store and no custom store URL is set
        if (notInstalledFromPlayStore(
                appUpdateModule.installerPackageName,
                updateData
            )
        ) return null
        // Passing false as isForceUpdateSkipped means only option "4" or a missing Google Play
        // services install with alertType 2 can fail this check.
        if (!checkConditionsBasedOnOptionsAndAlertType(
                updateData,
                activity,
                false
            )
        ) {
            DebugLogger.debug("AppticsAppUpdate - Verify conditions based on options and alert type.")
            return null
        }

        // Runs before the ignore check. After the app's own version changes, the ignore flag and
        // last shown date are cleared, so an update ignored on an older app version is offered
        // again.
        resetIfAppUpdated(activity)

        // Return null if an update has been marked as ignored, except for options 3 and 2
        if (isUpdateIgnored(updateData)) {
            DebugLogger.debug("AppticsAppUpdate - Previously, the app update was ignored.")
            return null
        }

        // The stored version is written only after the ignore check, so that check compares the
        // new offer against the version recorded in the previous run.
        updateCurrentVersionInPref(updateData)
        DebugLogger.debug("AppticsAppUpdate - Updated the preference in the current version of the app.")

        // Return null if the reminder period has not elapsed, unless it's a force update (option 3)
        if (checkReminder(updateData)) {
            DebugLogger.debug("AppticsAppUpdate - Reminder for ${updateData.reminderDays} days has not been completed yet.")
            return null
        }

        // Validate and adjust alert type based on device's Android version compatibility
        updateAlertTypeIfPlayCoreUpdateIsNotPossible(updateData)

        // Convert and return update data as JSON if alert type is Apptics Custom or Apptics Native
        if (updateData.alertType == 1 || updateData.alertType == 0) return convertUpdateDataToJson(updateData)

        // Handle Play Core updates for specific options
        if (updateData.alertType != 2 || updateData.option != "3") {
            // Reached for alertType 2 with any option but "3", and for alert types other than 0, 1
            // and 2, such as -1. Play Core shows its own UI, so both flows return null. Note that
            // checkReminder may already have changed option "2" to "3", which sends that case to
            // the forced branch below instead.
            if (updateData.alertType == 2) {
                when (updateData.option) {
                    "1" -> launchFlexibleUpdateFlow(activity)
                    "2" -> launchImmediateUpdateFlow(activity)
                }
            }
            return null
        }

        // Handle forced Play Core updates for Option "3"
        val task = checkForForceUpdateAvailability()
        // In the forced Play Core case a map is returned only if Play reports an allowed immediate
        // update. Otherwise the caller gets null and nothing is shown.
        return if (task != null) convertUpdateDataToJson(updateData) else null
    }

    /**
     * True whenever the stored updateCheckedVersion differs from appVersionName, including the
     * first run, when the stored value defaults to "".
     */
    private fun isAppVersionUpdated(context: Context): Boolean =
        appUpdateModule.sharedPreferences.getString("updateCheckedVersion", "")
            ?.equals(appUpdateModule.appVersionName) != true


    /**
     * All three conditions must hold: the ignore flag is set, the stored versionToUpdate equals
     * the offered version, and the option is neither "2" nor "3". For example, with the flag set
     * and both versions "2.1", option "1" returns true and ends the check, while option "2"
     * returns false and the prompt continues.
     */
    private fun isUpdateIgnored(updateData: AppticsAppUpdateAlertData): Boolean {
        if (isUpdateIgnored() && this.appUpdateModule.sharedPreferences.getString(
                "versionToUpdate",
                ""
            ) == updateData.currentVersion
            && updateData.option != "3" && updateData.option != "2"
        ) {
            callCompletionCallback()
            return true
        }
        return false
    }

    /**
     * The info task completes asynchronously, so the result handling, and any completion callback,
     * happens later in onFlexibleUpdateResult.
     */
    private fun launchFlexibleUpdateFlow(activity: Activity) {
        val task = appUpdateModule.updateManager.appUpdateInfo
        DebugLogger.debug("AppticsAppUpdate - Enter into Flexible update flow.")
        task.addOnCompleteListener { onFlexibleUpdateResult(activity, it) }
    }

    /**
     * Used by both entry points for option "2". The outcome arrives later in
     * onImmediateUpdateResult.
     */
    internal fun launchImmediateUpdateFlow(activity: Activity) {
        val task = appUpdateModule.updateManager.appUpdateInfo
        DebugLogger.debug("AppticsAppUpdate - Enter into Immediate update flow.")
        task.addOnCompleteListener { onImmediateUpdateResult(activity, it) }
    }

    /**
     * Returns false, meaning the check proceeds, when the restriction is off, the installer is the
     * Play Store package, or a custom store URL is configured. Only the true result calls
     * callCompletionCallback.
     */
    private fun notInstalledFromPlayStore(
        installedStore: String?,
        updateData: AppticsAppUpdateAlertData
    ): Boolean {
        if (!this.disableIfNotInstalledFromPlayStore || installedStore == "com.android.vending" || updateData.customStoreUrl.length != 0) {
            return false
        }
        callCompletionCallback()
        return true
    }

    /**
     * Shows the alert used when an update is not supported for this install (options "4" and "5").
     * Once the user dismisses it, nonSupportedUpdateAlertCancelled stays true, and neither reset
     * method here clears it, so the alert is not shown again.
     */
    private fun presentNonSupportedUpdateDialog(
        activity: Activity,
        updateData: AppticsAppUpdateAlertData
    ) {
        if (appUpdateModule.sharedPreferences
                .getBoolean("nonSupportedUpdateAlertCancelled", false)
        ) {
            DebugLogger.debug("AppticsAppUpdate - Non supported alert were ignored.")
            callCompletionCallback()
            return
        }
        // The Material builder needs the Material library at runtime. If its class is absent, the
        // plain AppCompat builder is used instead.
        val builder: AlertDialog.Builder = try {
            MaterialAlertDialogBuilder(activity, 0)
        } catch (noClassDefFoundError: NoClassDefFoundError) {
            AlertDialog.Builder(activity)
        }
        val builder2: AlertDialog.Builder =
            builder.setTitle(updateData.featureTitle).setMessage(updateData.features)
        // Option "5" gets a button that dismisses the alert. Option "4" gets no button and cannot
        // be cancelled, so the alert stays on screen and the completion listener is not called.
        if (updateData.option == "5") {
            builder2.setPositiveButton(updateData.updateNowText) { dialog, which ->
                onNonSupportedDialogClick(
                    updateData,
                    dialog,
                    which
                )
            }
        } else {
            builder2.setCancelable(false)
        }
        val dialog: Dialog = builder2.create()
        // Cancelling by back press or outside touch takes the same path as the option "5" button.
        // This is only possible when the dialog is cancelable.
        dialog.setOnCancelListener { onNonSupportedDialogCancelledListener(updateData) }
        dialog.show()
        DebugLogger.debug("AppticsAppUpdate - Displays a non-supported \"install later\" or \"freeze\" alert.")
    }

    /**
     * The positive button is treated exactly like a cancel: the alert is marked dismissed, the
     * stat is sent and the caller is released.
     */
    private fun onNonSupportedDialogClick(
        updateData: AppticsAppUpdateAlertData,
        dialog: DialogInterface,
        which: Int
    ) {
        markNonSupportedAlertIgnored()
        sendStats(
            updateData.updateId,
            AppticsInAppUpdateStats.NON_SUPPORTED_UPDATED_ALERT_IGNORED
        )
        callCompletionCallback()
    }

    private fun onNonSupportedDialogCancelledListener(updateData: AppticsAppUpdateAlertData) {
        markNonSupportedAlertIgnored()
        sendStats(
            updateData.updateId,
            AppticsInAppUpdateStats.NON_SUPPORTED_UPDATED_ALERT_IGNORED
        )
        callCompletionCallback()
    }

    /**
     * Used for alert types other than 1 and 2, such as 0 or -1. The tag check prevents a second
     * copy when a fragment with that tag already exists. The fragment reads the alert data from
     * its arguments under the key "updateData".
     */
    private fun presentVersionAlertDialog(
        activity: AppCompatActivity,
        updateData: AppticsAppUpdateAlertData
    ) {
        val fm = activity.supportFragmentManager

        if (fm.findFragmentByTag("appupdatealertnative") != null) {
            DebugLogger.debug("AppticsAppUpdate - The SupportFragmentManager is null.")
            return
        }

        val alert = AppticsNativeAlertFragment()
        val args = Bundle()
        args.putParcelable("updateData", updateData)
        alert.setArguments(args)

        alert.show(fm, "appupdatealertnative")
        sendStats(updateData.updateId, AppticsInAppUpdateStats.IMPRESSION)
    }

    /**
     * Used for alertType 1 and for the forced Play Core case. The fragment is committed with
     * commitAllowingStateLoss because this can run from an asynchronous task callback after the
     * activity's state was saved. It is also added to the back stack under "appUpdateAlert".
     */
    private fun presentVersionAlertFragment(
        activity: AppCompatActivity,
        updateData: AppticsAppUpdateAlertData
    ) {
        if (activity.getSupportFragmentManager().findFragmentByTag("appupdatealert") != null) {
            DebugLogger.debug("AppticsAppUpdate - The SupportFragmentManager is null.")
            return
        }

        val alert = AppticsAppUpdateAlertFragment()
        // Options "3" and "2" cannot be dismissed without a choice. Other options leave the
        // fragment cancelable.
        if (updateData.option == "3" || updateData.option == "2") {
            alert.setCancelable(false)
        }
        val args = Bundle()
        args.putParcelable("updateData", updateData)
        alert.setArguments(args)

        val fm = activity.getSupportFragmentManager()
        val transaction = fm.beginTransaction()
        transaction.addToBackStack("appUpdateAlert")
        transaction.add(alert, "appupdatealert")
        transaction.commitAllowingStateLoss()
        sendStats(updateData.updateId, AppticsInAppUpdateStats.IMPRESSION)
    }

    /**
     * Runs only when the app's version changed since the last check. It clears the ignore flag and
     * the last shown date and records the new version, but it keeps the remind-later click count.
     */
    private fun resetIfAppUpdated(activity: Activity) {
        if (isAppVersionUpdated(activity)) {
            appUpdateModule.sharedPreferences.edit().putBoolean("isUpdateIgnored", false)
                .putString("updateLastShownDate", "")
                .putString("updateCheckedVersion", appUpdateModule.appVersionName).apply()
            DebugLogger.debug("AppticsAppUpdate - If the app version has been updated, reset preferences accordingly.")
        }
    }

    /**
     * Unlike resetIfAppUpdated, this also zeroes remindMeLaterClicks, so a new config restarts the
     * count toward forceInDays.
     */
    private fun resetIfNewUpdateConfigAvailable() {
        appUpdateModule.sharedPreferences.edit().putBoolean("isUpdateIgnored", false)
            .putString("updateLastShownDate", "").putInt("remindMeLaterClicks", 0).apply()
        DebugLogger.debug("AppticsAppUpdate - Reset the reminder and ignore click.")
    }

    @JvmStatic
    fun setGoogleInstallStatusListener(listener: ((Int) -> Unit)?) {
        this.googleInstallStatusListener = listener
    }

    @JvmStatic
    fun setOnFlexibleUpdateDownloaded(callback: () -> Unit) {
        this.onFlexibleUpdateDownloaded = callback
    }

    @JvmStatic
    fun setOnStoreRedirectionFailure(callback: () -> Unit) {
        this.onStoreRedirectionFailure = callback
    }

    /**
     * The "V2" tag written with the response is what getAppUpdateResponseFromCache requires before
     * it returns the cached value.
     */
    private fun storeUpdatedResponse(updateConfigObject: JSONObject) {
        // Save the latest response in shared preferences
        this.appUpdateModule.sharedPreferences.edit()
            .putString("lastNetworkResponse", updateConfigObject.toString())
            .putString("cachedFromAPIVersion", "V2").apply()
        DebugLogger.debug("AppticsAppUpdate - New AppUpdate config response has been stored.")
    }

    /**
     * Runs after the reminder check and before the alert type is used for branching. For example,
     * alertType 2 with currentVersion() 19 becomes alertType 1, which is handled by the custom
     * fragment.
     */
    private fun updateAlertTypeIfPlayCoreUpdateIsNotPossible(updateData: AppticsAppUpdateAlertData) {
        // Check if Play Core updates are applicable for pre-Lollipop versions
        if (updateData.alertType == 2 && appUpdateModule.currentVersion() < 21) {
            updateData.alertType = 1
            DebugLogger.debug("AppticsAppUpdate - Modified the alert type to Apptics custom if the app is running on a pre-Lollipop device.")
        }
    }

    /**
     * Recorded on each run that passes the ignore check. isUpdateIgnored compares this value with
     * the offered version on the next run.
     */
    private fun updateCurrentVersionInPref(updateData: AppticsAppUpdateAlertData) {
        appUpdateModule.sharedPreferences.edit()
            .putString("versionToUpdate", updateData.currentVersion).apply()
    }

    /**
     * The listener is not cleared after it is called. Every later call reaches the same listener
     * until checkAndShowVersionAlert replaces it.
     */
    internal fun callCompletionCallback() {
        this.onCompleteListener?.onComplete()
        this.onCompleteListener?.let {
            DebugLogger.debug("AppticsAppUpdate - The completion callback has been invoked.")
        }
    }

    /**
     * Passes null, which also clears any listener left from an earlier check.
     */
    fun checkAndShowVersionAlert(activity: AppCompatActivity) {
        checkAndShowVersionAlert(activity, null)
    }

    // start of InAppUpdates
    internal suspend fun checkForForceUpdateAvailability(): AppUpdateInfo? {
        // Turns the Play Core task callback into a suspending result. It resumes with the info
        // only when an immediate update is available and allowed. A failed task, a null result, or
        // an exception while obtaining the task resumes with null, so the caller does not stay
        // suspended.
        return suspendCancellableCoroutine { continuation ->
            try {
                val task = appUpdateModule.updateManager.appUpdateInfo

                task.addOnCompleteListener { infoTask ->
                    if (infoTask.isSuccessful) {
                        val appUpdateInfo = infoTask.result
                        if (appUpdateInfo != null &&
                            appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(
                                AppUpdateOptions.defaultOptions(
                                    AppUpdateType.IMMEDIATE
                                )
                            )
                        ) {
                            continuation.resume(infoTask.result)
                            return@addOnCompleteListener
                        }
                    }
                    continuation.resume(null)
                }
            } catch (e: Exception) {
                continuation.resume(null)
            }
        }
    }

    // Method to check if an update is available
    fun checkForUpdate(): AppticsAppUpdateAlertData? = runBlocking(EmptyCoroutineContext) {
        // runBlocking holds the calling thread until the module returns its config data.
        appUpdateModule.getAppUpdateModuleConfigData()
    }

    // Method to fetch appupdate configurations from network, returns null in case of updates are unavailable.
    fun coldCheckForUpdate(): AppticsAppUpdateAlertData? = runBlocking(EmptyCoroutineContext) {
        // Fetches from the network and does not store the response, reset preferences or set
        // updateDataCached. It is a read-only query.
        val appUpdateJSON = appUpdateModule.getUpdateDataFromNetwork()
        if (appUpdateJSON == null || !appUpdateJSON.optBoolean("hasupdate")) {
            DebugLogger.debug("AppticsAppUpdate - The app update alert data is currently unavailable.")
            return@runBlocking null
        }
        return@runBlocking appUpdateJSON.getUpdateAlertData()
    }

    /**
     * Builds the map for the "not supported" case under different keys from
     * convertUpdateDataToJson. Options map to alertType values as follows: "4" becomes 2, "5"
     * becomes 1, and anything else becomes 0. category 2 marks the result as this kind.
     */
    internal fun convertNonSupportAlertData(updateData: AppticsAppUpdateAlertData): Map<String, Any> {
        DebugLogger.debug("AppticsAppUpdate - Convert non-supported alert data for Flutter.")
        DebugLogger.debug("AppticsAppUpdate - AppticsAppUpdateAlertData: $updateData")
        val updateTitle = Pair("title", updateData.featureTitle)
        val updateMessage = Pair("description", updateData.features)
        val updateNow = Pair("continueBtTxt", updateData.updateNowText)
        val alertType = Pair(
            "alertType",
            if (updateData.option == "4") 2 else if (updateData.option == "5") 1 else 0
        )
        val updateId = Pair("updateId", updateData.updateId)
        val category = Pair("category", 2)

        return mapOf(
            updateTitle,
            updateMessage,
            updateNow,
            alertType,
            updateId,
            category
        )
    }

    /**
     * alertType is read after updateAlertTypeIfPlayCoreUpdateIsNotPossible has run, so it reflects
     * any downgrade from 2 to 1. category 1 marks a regular update alert.
     */
    internal fun convertUpdateDataToJson(updateData: AppticsAppUpdateAlertData): Map<String, Any> {
        DebugLogger.debug("AppticsAppUpdate - AppticsAppUpdateAlertData: $updateData")
        val updateId = Pair("updateid", updateData.updateId)
        val currentVersion = Pair("currentversion", updateData.currentVersion)
        val updateTitle = Pair("featureTitle", updateData.featureTitle)
        val updateMessage = Pair("features", updateData.features)
        val remindMeLater = Pair("remindMeLaterText", updateData.remindMeLaterText)
        val updateNow = Pair("updateNowText", updateData.updateNowText)
        val ignore = Pair("neverAgainText", updateData.neverAgainText)
        val alertOption = Pair("option", updateData.option)
        val remindMeLaterDays = Pair("reminderDays", updateData.reminderDays)
        val forceInDays = Pair("forceInDays", updateData.forceInDays)
        val alertType = Pair("alertType", updateData.alertType)
        val customStoreUrl = Pair("customStoreUrl", updateData.customStoreUrl)
        val category = Pair("category", 1)

        return mapOf(
            updateId,
            currentVersion,
            updateTitle,
            updateMessage,
            remindMeLater,
            updateNow,
            ignore,
            alertOption,
            remindMeLaterDays,
            forceInDays,
            alertType,
            customStoreUrl,
            category
        )
    }

    /**
     * The host activity forwards its results here. For 500, only a cancelled option "2" counts as
     * a remind-later click, so a cancelled forced update records nothing. For 501, RESULT_OK
     * releases the caller and RESULT_CANCELED records a remind-later click. Other result codes for
     * 501 are ignored.
     */
    fun doOnActivityResult(requestCode: Int, resultCode: Int) {
        DebugLogger.debug("AppticsAppUpdate - Do on ActivityResult:-> requestCode: $requestCode  and resultCode: $resultCode")

        if (requestCode == 500) {
            val updateData = appUpdateModule.updateDataCached
            // Example: option "2" with RESULT_CANCELED stores today's date and raises
            // remindMeLaterClicks, for instance from 1 to 2, then sends the stat and calls the
            // completion listener.
            if (updateData != null && resultCode == Activity.RESULT_CANCELED && updateData.option == "2") {
                updateRemindLaterStatus()
                sendStats(updateData.updateId, AppticsInAppUpdateStats.REMIND_LATER_CLICKED)
                callCompletionCallback()
            }
        }

        if (requestCode == 501) {
            if (resultCode == Activity.RESULT_OK) {
                DebugLogger.debug("AppticsAppUpdate - Activity.RESULT_OK is equal to request code.")
                callCompletionCallback()
            } else if (resultCode == Activity.RESULT_CANCELED) {
                DebugLogger.debug("AppticsAppUpdate - Activity.RESULT_CANCELED is equal to request code.")

                val flexUpdateData = appUpdateModule.updateDataCached
                if (flexUpdateData != null) {
                    updateRemindLaterStatus()
                    sendStats(
                        flexUpdateData.updateId,
                        AppticsInAppUpdateStats.REMIND_LATER_CLICKED
                    )
                    callCompletionCallback()
                }
            }
        }
    }

    fun getAppUpdateModule(): AppUpdateModule {
        return this.appUpdateModule
    }

    internal fun getCallbackDispatcher(): CoroutineDispatcher {
        return this.callbackDispatcher
    }

    fun getDisableIfNotInstalledFromPlayStore(): Boolean {
        return this.disableIfNotInstalledFromPlayStore
    }

    /**
     * Returns the same instance that onFlexibleUpdateResult registers, so a caller can unregister
     * it too.
     */
    fun getFlexibleUpdateInstallListener(): InstallStateUpdatedListener {
        return this.flexibleUpdateInstallListener
    }

    /**
     * updateid, latestversion and option are required and throw a JSONException if absent. The
     * other fields fall back to defaults: "" for texts, "0" for reminder, 0 for toforce and -1 for
     * alertType. Those fallbacks apply when the nested object is missing.
     */
    internal fun JSONObject.getUpdateAlertData(): AppticsAppUpdateAlertData {
        val updateDetails = this.optJSONObject("updatedetails")
        val popupinfo = this.optJSONObject("popupinfo")

        val updateId = this.getString("updateid")
        val latestVersion = this.getString("latestversion")

        val updateTitle = popupinfo?.optString("title") ?: ""
        val updateMessage = popupinfo?.optString("description") ?: ""
        val remindMeLater = popupinfo?.optString("remindmelater") ?: ""
        // "updatenow" wins over "installlater" when both are non-blank. For example, updatenow ""
        // with installlater "Later" yields "Later".
        val updateNow = if (popupinfo != null && popupinfo.optString("updatenow") != null && !popupinfo.optString(
                "updatenow"
            ).isNullOrBlank()
        ) {
            popupinfo.optString("updatenow") ?: ""
        } else if (popupinfo != null && popupinfo.optString("installlater") != null && !popupinfo.optString(
                "installlater"
            ).isNullOrBlank()
        ) {
            popupinfo.optString("installlater") ?: ""
        } else {
            ""
        }
        val ignore = popupinfo?.optString("ignore") ?: ""
        val option = this.getString("option")
        val reminder = updateDetails?.optString("reminder") ?: "0"
        val forceInDays = updateDetails?.optInt("toforce") ?: 0
        // popuptype is read only for options "1", "2" and "3". Option "4", for example, always
        // gets -1.
        val alertType = if (this.getString("option") == "1" || this.getString("option") == "2" || this.getString(
                "option"
            ) == "3"
        ) {
            updateDetails?.optInt("popuptype") ?: -1 // Default to 0 if "popuptype" is missing
        } else {
            -1
        }
        val customStoreUrl = updateDetails?.optString("storeurl") ?: ""

        // Build the alert data from the parsed fields
        val updateData = AppticsAppUpdateAlertData(
            updateId = updateId,
            currentVersion = latestVersion,
            featureTitle = updateTitle,
            features = updateMessage,
            remindMeLaterText = remindMeLater,
            updateNowText = updateNow,
            neverAgainText = ignore,
            option = option,
            reminderDays = reminder,
            forceInDays = forceInDays,
            alertType = alertType,
            customStoreUrl = customStoreUrl
        )

        return updateData
    }

    /**
     * Installs a flexible update whose download has finished. It is the default action of
     * onFlexibleUpdateDownloaded.
     */
    fun installFlexibleUpdate() {
        appUpdateModule.updateManager.completeUpdate()
    }

    internal fun markNonSupportedAlertIgnored() {
        // Read by presentNonSupportedUpdateDialog, which skips the alert while this flag is true.
        appUpdateModule.sharedPreferences.edit()
            .putBoolean("nonSupportedUpdateAlertCancelled", true).apply()
    }

    internal fun markUpdateIgnored() {
        DebugLogger.debug("AppticsAppUpdate - The update marked is being ignored.")
        // Only the flag is stored here. Which version was ignored comes from versionToUpdate,
        // written earlier in the same check.
        appUpdateModule.sharedPreferences.edit().putBoolean("isUpdateIgnored", true)
            .apply()
    }

    /**
     * Like the other onClick handlers, this does nothing when no alert data is cached, and it
     * reports against the updateId of the cached data.
     */
    fun onClickIgnore() {
        if (appUpdateModule.updateDataCached != null) {
            markUpdateIgnored()
            sendStats(
                appUpdateModule.updateDataCached!!.updateId,
                AppticsInAppUpdateStats.IGNORE_CLICKED
            )
        }
    }

    /**
     * Sets the same dismissal flag as the built-in non-supported dialog, so that dialog will not
     * appear later either.
     */
    fun onClickNonSupportAlert() {
        if (appUpdateModule.updateDataCached != null) {
            markNonSupportedAlertIgnored()
            sendStats(
                appUpdateModule.updateDataCached!!.updateId,
                AppticsInAppUpdateStats.NON_SUPPORTED_UPDATED_ALERT_IGNORED
            )
        }
    }

    /**
     * Each call records today's date and adds one click. Enough clicks can turn option "2" into
     * option "3" in checkReminder.
     */
    fun onClickReminder() {
        if (appUpdateModule.updateDataCached != null) {
            updateRemindLaterStatus()
            sendStats(
                appUpdateModule.updateDataCached!!.updateId,
                AppticsInAppUpdateStats.REMIND_LATER_CLICKED
            )
        }
    }

    /**
     * The store is opened before the stat is sent. A failed redirection is reported through
     * onStoreRedirectionFailure, and UPDATE_CLICKED is still sent.
     */
    fun onClickUpdate(activity: Activity) {
        if (appUpdateModule.updateDataCached != null) {
            openStore(activity, appUpdateModule.updateDataCached!!)
            sendStats(
                appUpdateModule.updateDataCached!!.updateId,
                AppticsInAppUpdateStats.UPDATE_CLICKED
            )
        }
    }

    fun onSendImpressionStatus(updateId: String) {
        sendStats(updateId, AppticsInAppUpdateStats.IMPRESSION)
    }

    internal fun openStore(activity: Activity, updateData: AppticsAppUpdateAlertData) {
        try {
            if (updateData.customStoreUrl.length > 0) {
                activity.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse(updateData.customStoreUrl)
                    )
                )
                DebugLogger.debug("AppticsAppUpdate - Open using a custom store URL. ${updateData.customStoreUrl}")
                return
            }

            val intent: Intent?
            val marketUri = when (appUpdateModule.installerPackageName) {
                "com.amazon.venezia" -> "amzn://apps/android?p=${activity.packageName}"
                "com.sec.android.app.samsungapps", "com.sec.knox.containeragent" -> "samsungapps://ProductDetail/${activity.packageName}"
                "com.android.vending" -> "https://play.google.com/store/apps/details?id=${activity.packageName}"
                else -> "market://details?id=${activity.packageName}"
            }

            DebugLogger.debug("AppticsAppUpdate - Market URI: $marketUri")


            try {
                intent = Intent(Intent.ACTION_VIEW, Uri.parse(marketUri))
                // The store opens in its own task, and any instances of it already above in that
                // task are cleared.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                DebugLogger.error("AppticsAppUpdate: \n ${e.stackTraceToString()}")

                // The fallback uses no extra flags. If it throws as well, the outer catch reports
                // the failure.
                activity.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("market://details?id=${activity.packageName}")
                    )
                )
                DebugLogger.debug("AppticsAppUpdate - Backup Intent started.")
            }
        } catch (e: Exception) {
            DebugLogger.error("AppticsAppUpdate: \n ${e.stackTraceToString()}")
            getOnStoreRedirectionFailure().invoke()
            DebugLogger.debug("The callback invoked on store redirection has failed.")
        }
    }

    /**
     * Unregisters the listener added by the flexible flow. After this, status updates no longer
     * reach onFlexibleUpdateInstallState or googleInstallStatusListener.
     */
    fun removeCallbacksOnStop() {
        val manager = appUpdateModule.updateManager
        val listener = this.flexibleUpdateInstallListener
        manager.unregisterListener(listener)
    }

    fun sendStats(updateId: String, stats: AppticsInAppUpdateStats) {
        appUpdateModule.sendStats(updateId, stats)
        DebugLogger.debug("AppticsAppUpdate - Send statistics: ${stats.value}")
    }

    /**
     * Every method reads its preferences, cached data and update manager from the current module,
     * so replacing it in the middle of a flow changes where later steps read and write.
     */
    fun setAppUpdateModule(appUpdateModule: AppUpdateModule) {
        this.appUpdateModule = appUpdateModule
    }

    internal fun setCallbackDispatcher(callbackDispatcher: CoroutineDispatcher) {
        this.callbackDispatcher = callbackDispatcher
    }

    /**
     * Only takes effect through notInstalledFromPlayStore, and only when no custom store URL is
     * configured.
     */
    fun setDisableIfNotInstalledFromPlayStore(disable: Boolean) {
        this.disableIfNotInstalledFromPlayStore = disable
    }

    internal fun updateRemindLaterStatus() {
        // The date is stored as dd/MM/yyyy text, the same format checkReminder parses. For
        // example, with 2 earlier clicks, this stores today's date and 3.
        val date = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(Date())
        val clicks = appUpdateModule.sharedPreferences.getInt("remindMeLaterClicks", 0)
        appUpdateModule.sharedPreferences.edit()
            .putString("updateLastShownDate", date)
            .putInt("remindMeLaterClicks", clicks + 1)
            .apply()
    }
    // end of InAppUpdates
    // start of InAppPrompt
    fun checkAndShowVersionAlert(activity: AppCompatActivity, onCompleteListener: OnCompleteListener?) {
        // Every callCompletionCallback during this check, including those from later Play Core
        // callbacks and alert clicks, reaches this listener.
        this.onCompleteListener = onCompleteListener
        val installerPackageName =
            this.appUpdateModule.installerPackageName
        // When the LiveData is null, no observer is added and nothing further runs. Observation is
        // tied to the activity's lifecycle.
        appUpdateModule.appUpdateDataFromAppticsModule?.observe(activity, object : Observer<JSONObject?> {
            override fun onChanged(appUpdateJSON: JSONObject?) {
                // usedCachedResponse is true only when the cached response stands in for a null emission. It is
                // passed as isForceUpdateSkipped, so with cached data only option "3" passes the
                // condition check.
                var usedCachedResponse = false
                // The observer removes itself on the first emission, so each call handles exactly
                // one config.
                appUpdateModule.appUpdateDataFromAppticsModule
                    ?.removeObserver(this)

                if (getAppUpdateResponseFromCache() != null && getAppUpdateResponseFromCache() != appUpdateJSON.toString()) {
                    resetIfNewUpdateConfigAvailable()
                }

                // A fresh response replaces the cache. A null emission falls back to the cached
                // copy, and that fallback is what restricts this run to option "3" in the
                // condition check.
                val updateJSON = if (appUpdateJSON != null) {
                    // Cache the fresh response
                    storeUpdatedResponse(appUpdateJSON)
                    appUpdateJSON
                } else {
                    // Use the cached response object
                    val reponse = getAppUpdateResponseFromCache()
                    DebugLogger.debug("AppticsAppUpdate - App update data is fetched from the local cache.")
                    if (reponse != null) {
                        usedCachedResponse = true
                        JSONObject(reponse)
                    } else
                        null
                }

                if (updateJSON == null) {
                    callCompletionCallback()
                    DebugLogger.debug("AppticsAppUpdate - The app update alert data is currently unavailable.")
                } else {
                    val updateData = updateJSON.getUpdateAlertData()

                    if (updateData.option == "0") {
                        DebugLogger.debug("AppticsAppUpdate - \"Do Nothing\" option is configured.")
                        callCompletionCallback()
                    } else if (updateJSON.optBoolean("hasupdate")) {
                        // This second parse produces the object that is cached and used below. The
                        // first parse served only the option "0" check.
                        val updateData = updateJSON.getUpdateAlertData()
                        appUpdateModule.updateDataCached = updateData

                        // notInstalledFromPlayStore has already called the completion listener
                        // when it returns true.
                        if (notInstalledFromPlayStore(installerPackageName, updateData)) {
                            DebugLogger.debug("AppticsAppUpdate - The app was not installed from the Play Store.")
                        } else if (checkConditionsBasedOnOptionsAndAlertType(
                                updateData,
                                activity,
                                usedCachedResponse
                            )
                        ) {
                            val checkedVersion = appUpdateModule.sharedPreferences
                                .getString("updateCheckedVersion", "") ?: ""
                            // For a cached response (usedCachedResponse true), the flow goes on only if no version
                            // was recorded yet or the recorded version equals the running one. A
                            // fresh response always goes on.
                            if (checkedVersion == "" || checkedVersion == appUpdateModule.appVersionName || !usedCachedResponse) {
                                resetIfAppUpdated(activity)
                                if (isUpdateIgnored(updateData)) {
                                    DebugLogger.debug("AppticsAppUpdate - Previously, the app update was ignored.")
                                } else {
                                    updateCurrentVersionInPref(updateData)
                                    DebugLogger.debug("AppticsAppUpdate - Updated the preference in the current version of the app.")
                                    if (checkReminder(updateData)) {
                                        DebugLogger.debug("AppticsAppUpdate - Reminder for ${updateData.reminderDays} days has not been completed yet.")
                                    } else {
                                        updateAlertTypeIfPlayCoreUpdateIsNotPossible(updateData)

                                        // The branches work as follows. alertType 1 shows the
                                        // custom fragment. alertType 2 with option "3" shows it
                                        // after Play confirms an immediate update. alertType 2
                                        // with option "1" or "2" starts the matching Play Core
                                        // flow. Any other alert type, such as 0 or -1, shows the
                                        // native dialog. For example, alertType 0 with option "1"
                                        // shows the native dialog.
                                        if (updateData.alertType != 1 && (updateData.alertType != 2 || updateData.option != "3")) {
                                            if (updateData.alertType == 2) {
                                                if (updateData.option == "1") {
                                                    launchFlexibleUpdateFlow(activity)
                                                } else if (updateData.option == "2") {
                                                    launchImmediateUpdateFlow(activity)
                                                }
                                            } else {
                                                presentVersionAlertDialog(activity, updateData)
                                            }
                                        } else {
                                            try {
                                                if (updateData.alertType == 2 && updateData.option == "3") {
                                                    val task =
                                                        appUpdateModule.updateManager.appUpdateInfo

                                                    // The fragment is shown only if Play reports an
                                                    // allowed immediate update. A failed task or an
                                                    // unavailable update releases the caller instead.
                                                    task.addOnCompleteListener {
                                                        if(it.isSuccessful){
                                                            if(it.result != null) {
                                                                if(it.result!!.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && it.result!!.isUpdateTypeAllowed(
                                                                        AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))){
                                                                    presentVersionAlertFragment(activity, updateData)
                                                                }
                                                                else
                                                                    callCompletionCallback()
                                                            }
                                                        }else{
                                                            callCompletionCallback()
                                                        }
                                                    }
                                                } else {
                                                    presentVersionAlertFragment(activity, updateData)
                                                }

                                            } catch (e: Exception) {
                                                DebugLogger.error("AppticsAppUpdate: \n ${e.stackTraceToString()}")
                                                callCompletionCallback()
                                            }
                                        }
                                    }
                                }
                            } else {
                                DebugLogger.debug("AppticsAppUpdate - force update skipped.")
                                callCompletionCallback()
                            }
                        } else {
                            DebugLogger.debug("AppticsAppUpdate - Verify conditions based on options and alert type.")
                        }
                    } else {
                        // With hasupdate false, options "4" and "5" still show the non-supported
                        // alert. The data is cached first so that onClickNonSupportAlert can find
                        // its updateId.
                        if (updateData.option == "4" || updateData.option == "5") {
                            // MDM feature scenarios
                            appUpdateModule.updateDataCached = updateData
                            checkForNonSupportedAlert(activity, updateData)
                        } else {
                            // No update available for this app version.
                            DebugLogger.debug("AppticsAppUpdate - An update is not available for this app version.")
                            callCompletionCallback()
                        }
                    }
                }
            }
        })
    }

    /**
     * The raw flag only. isUpdateIgnored(updateData) adds the version and option checks on top of
     * it.
     */
    private fun isUpdateIgnored(): Boolean {
        return this.appUpdateModule.sharedPreferences
            .getBoolean("isUpdateIgnored", false)
    }

    /**
     * True when the option is not "4" (case-insensitive), when the check is not on a cached
     * response unless the option is "3", and when Google Play services is available if alertType
     * is 2. For example, a cached response with option "1" fails and option "3" passes. On failure
     * the completion listener is called.
     */
    private fun checkConditionsBasedOnOptionsAndAlertType(
        updateData: AppticsAppUpdateAlertData,
        activity: Activity,
        isForceUpdateSkipped: Boolean = false
    ): Boolean {
        if (!updateData.option.equals(
                "4",
                true
            ) && (!isForceUpdateSkipped || updateData.option == "3") && (updateData.alertType != 2 || appUpdateModule.isGoogleServicesAvailable(
                activity
            ))
        ) {
            return true
        }
        callCompletionCallback()
        return false
    }

    private fun checkForNonSupportedAlert(
        activity: AppCompatActivity,
        updateData: AppticsAppUpdateAlertData
    ): Boolean {
        // Any option but "0" shows the dialog, and completion then waits for the user's choice.
        return if (updateData.option != "0") {
            presentNonSupportedUpdateDialog(activity, updateData)
            false
        } else {
            DebugLogger.debug("AppticsAppUpdate - \"Do Nothing\" option is configured.")
            callCompletionCallback()
            true
        }
    }

    /**
     * Returns true, and releases the caller, only while the reminder period since the last
     * remind-later click has not passed. It also has a side effect: option "2" becomes "3" once
     * the remind-later clicks reach a non-zero forceInDays. An empty stored date means no reminder
     * is pending.
     */
    private fun checkReminder(updateData: AppticsAppUpdateAlertData): Boolean {
        val upToDateString = appUpdateModule.sharedPreferences.getString("updateLastShownDate", "")
        try {
            upToDateString?.let {
                if (upToDateString.length > 0) {
                    val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.US)

                    // Formatting and re-parsing today's date drops the time of day, so the
                    // difference between the two dates is a whole number of days.
                    val upToDate = sdf.format(Date())
                    val todayDate = sdf.parse(upToDate)
                    val lastDate = sdf.parse(it)
                    todayDate?.let { todayDate ->
                        lastDate?.let { lastDate ->
                            val daysSinceLastShown: Int =
                                ((todayDate.time - lastDate.time) / (1000 * 60 * 60 * 24)).toInt()
                            // Option "3" is never held back by the reminder. With reminderDays "7"
                            // and a last shown date three days back, daysSinceLastShown = 3 and 3 < 7, so the alert
                            // is suppressed. A non-numeric reminderDays throws here and the catch
                            // below treats the reminder as elapsed.
                            if (daysSinceLastShown < (updateData.reminderDays.toInt()) && updateData.option != "3") {
                                callCompletionCallback()
                                return true
                            }
                        }
                    }
                }
            }
        } catch (exception: Throwable) {
            DebugLogger.error("AppticsAppUpdate:\n" + exception.stackTraceToString())
        }
        // The promotion runs whenever the reminder does not suppress the alert. For example,
        // option "2" with forceInDays 3 and 3 clicks becomes option "3", so the later steps treat
        // it as a forced update.
        val clicks: Int = appUpdateModule.sharedPreferences.getInt("remindMeLaterClicks", 0)
        if (updateData.option == "2" && updateData.forceInDays != 0 && clicks >= updateData.forceInDays) {
            DebugLogger.debug("AppticsAppUpdate - Switch to a force update once the \"remind me\" clicks threshold is reached.")
            updateData.option = "3"
        }
        return false
    }
    // end of InAppPrompt
    enum class AppticsInAppUpdateStats(val value: String) {
        /**
         * Constant indicating impression status code.
         */
        IMPRESSION("impression"),

        /**
         * Constant indicating Update clicked status code.
         */
        UPDATE_CLICKED("download"),

        /**
         * Constant indicating Update Ignored status code.
         */
        IGNORE_CLICKED("ignore"),

        /**
         * Constant indicating Remind me later clicked status code.
         */
        REMIND_LATER_CLICKED("later"),

        /**
         * Constant indicating MDM freeze cancel button clicked status code.
         */
        @Deprecated("")
        NON_SUPPORTED_UPDATED_ALERT_IGNORED("ignore")
    }

    /**
     * Called through callCompletionCallback when a check ends without showing anything, and after
     * the user's choice when an alert or Play Core flow reports back.
     */
    interface OnCompleteListener {
        fun onComplete()
    }
}

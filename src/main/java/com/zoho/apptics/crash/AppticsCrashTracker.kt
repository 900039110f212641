/*
 * A singleton crash module. On init, it registers a crash observer and, on Android R and later,
 * checks whether the most recent process exit was an ANR. Flutter and JS crashes are turned into
 * exception JSON and recorded on the IO dispatcher through the lazily cached exception manager. A
 * consent dialog lets the user send, skip or permanently suppress the report of the previous
 * session's crash. Every choice except suppress marks that crash as tracked, so the dialog stops
 * appearing for it.
 */
package com.zoho.apptics.crash

import android.content.DialogInterface
import android.app.Activity
import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.SharedPreferences
import android.os.Build
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.LocaleContextWrapper
import com.zoho.apptics.core.R
import com.zoho.apptics.core.exceptions.ExceptionManager
import com.zoho.apptics.core.exceptions.PlatformCrashType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * This class is for Crash Tracker module.
 */
object AppticsCrashTracker : AppticsModule() {
    /**
     * Read only in onInit, so changing it after the module has initialized has no effect on
     * observer registration.
     */
    @JvmStatic
    var automaticCrashTrackingStatus = true
    /**
     * Read only in onInit, and only on API 30 and above, so it is ignored on older devices.
     */
    @JvmStatic
    var anrTrackingStatus = true
    internal val crashPreferences: SharedPreferences
        get() = preference

    /**
     * Returns the name of the current activity or-else returns empty.
     */
    internal val currentActivityName: String
        get() = getCurrentActivity()?.javaClass?.canonicalName ?: ""

    /**
     * Lazy, so the base module's exceptionManager is read on first use and then reused for every
     * later call through this property.
     */
    internal val exceptionController: ExceptionManager by lazy {
        exceptionManager
    }
    /**
     * Flutter and JS crash recording passes the inverse of this flag as the last argument of
     * recordCrash; the popup's send path always passes false instead.
     */
    var attemptInstantSync = false

    override val moduleName get() = Modules.CRASH_TRACKER

    override val moduleAppLifeCycle: com.zoho.apptics.core.lifecycle.AppLifeCycleListener? get() = null

    override val moduleActivityLifeCycle: AppticsActivityLifeCycle get() {
        return AppticsCrashGraph.activityLifeCycle
    }

    override val moduleFragmentLifeCycle: com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener? get() = null

    /**
     * The crash observer is registered before the exit-reason scan for ANRs.
     */
    override fun onInit() {
        configureCrashObserver(automaticCrashTrackingStatus)
        // getHistoricalProcessExitReasons and ApplicationExitInfo exist only from API 30, hence
        // the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (anrTrackingStatus) {
                initANRTracking()
            }
        }
    }

    /**
     * Allows you to manually report Dart exceptions
     *
     * @param issueName an one line description about the crash.
     * @param stacktrace the stack trace of the crash
     */

    fun recordFlutterCrash(issueName: String, stacktrace: String) {
        // A fresh scope is created per call and launch returns at once, so the caller does not
        // wait for the crash to be recorded.
        CoroutineScope(Dispatchers.IO).launch {
            exceptionController.recordCrash(
                StackTrace.buildException(
                    issueName,
                    stacktrace,
                    PlatformCrashType.FLUTTER_CRASH
                ),
                false, false, !attemptInstantSync
            )
        }
    }


    /**
     * Allows you to manually report JS exceptions
     *
     * @param issueName an one line description about the crash.
     * @param stacktrace the stack trace of the crash
     */

    fun recordJsCrash(issueName: String, stacktrace: String) {
        CoroutineScope(Dispatchers.IO).launch {
            exceptionController.recordCrash(
                StackTrace.buildException(
                    issueName,
                    stacktrace,
                    PlatformCrashType.JS_CRASH
                ),
                false, false, !attemptInstantSync
            )
        }
    }

    internal fun scheduleDataSyncJob() {
        this.scheduleBgSyncJob()
    }

    /**
     * Only adds an observer when status is true; nothing here removes one when it is false.
     */
    private fun configureCrashObserver(status: Boolean) {
        if (status) {
            val instance = AppticsCrashGraph
            addCrashObserver(instance.crashTracker)
        }
    }

    /**
     * Guards both reads and writes of _customProperties so callers on different threads see a
     * consistent value.
     */
    private val lock = Any()


    private var _customProperties: JSONObject? = null

    /**
     * Sets the custom properties for crash tracked.
     * While setting null, clears the previously set custom properties.
     *
     * Max length of the custom properties will be 5000 characters.
     *
     */
    var customProperties: JSONObject?
        get() {
            return synchronized(lock) {
                _customProperties
            }
        }
        set(properties) {
            synchronized(lock) {
                // The limit is checked on the string form of the JSON. A null argument becomes
                // "null" (4 characters), so it passes and clears the value. An object whose text
                // is 5001 characters is silently ignored, and the previous value is kept.
                if ("$properties".length <= 5000) _customProperties = properties
            }
        }


    /**
     * Shows a popup that will allow the user to share crash reports if one had occurred in the last session.
     *
     * @param activity Instance of [Activity]
     * @param cancelable overrides "setCancelable" of [AlertDialog.Builder.setCancelable] or [MaterialAlertDialogBuilder.setCancelable]
     */
    fun showLastSessionCrashedPopup(activity: Activity, cancelable: Boolean = true) {
        // Set only by the neutral button below; once true, no later popup is ever shown.
        if (crashPreferences.getBoolean("dontShowPopupAgain", false)) {
            DebugLogger.debug("AppticsCrashTracker - \"Don't show\" option was selected.")
            return
        }
        // Returns when the version is archived or error tracking is disabled, before the tracked
        // flag is consulted.
        if (isCurrentVersionArchived || !errorTrackingStatus) {
            DebugLogger.debug("AppticsCrashTracker - Cannot show pop-up. App version has been archived.")
            return
        } else if (exceptionManager.isLastCrashTracked) {
            DebugLogger.debug("AppticsCrashTracker - Last crash has been tracked.")
            return
        }
        // Yields null both when no crash was stored and when the stored text is not valid JSON;
        // the parse error is logged rather than thrown.
        val crashReport = runCatching { exceptionManager.lastCrashInfo?.let { JSONObject(it) } }
            .onFailure {
                DebugLogger.error(
                    "AppticsCrashTracker:\n${it.stackTraceToString()}"
                )
            }.getOrNull()
        if (crashReport == null) {
            DebugLogger.debug("AppticsCrashTracker - The last crash did not occur.")
            return
        }
        // Strings are read through the locale-wrapped context, while the dialog itself is built on
        // the activity.
        val contextWrapper = LocaleContextWrapper.wrap(activity)
        // Material dialogs are used when available, otherwise falls back to the AppCompat dialog.
        val alertDialog = try {
            MaterialAlertDialogBuilder(activity, popupThemeRes)
        } catch (e: NoClassDefFoundError) {
            AlertDialog.Builder(activity, popupThemeRes)
        }.apply {
            setCancelable(cancelable)
            // The title is formatted with the app's label, using "App" if the label is null.
            setTitle(
                contextWrapper.resources.getString(
                    R.string.apptics_crash_consent_title,
                    activity.applicationInfo.loadLabel(activity.packageManager) ?: "App"
                )
            )
            setMessage(contextWrapper.resources.getString(R.string.apptics_crash_consent_desc))
            setPositiveButton(
                contextWrapper.resources.getString(R.string.apptics_crash_consent_opt1)
            ) { _, _ ->
                CoroutineScope(Dispatchers.IO).launch {
                    // Sends the stored report with all three flags false; the crash is marked as
                    // tracked only after recordCrash returns on the IO thread.
                    exceptionManager.recordCrash(
                        crashReport,
                        false, false, false
                    )
                    exceptionManager.isLastCrashTracked = true
                }
                DebugLogger.debug("AppticsCrashTracker - \"Send Report\" option was clicked.")
            }
            // Marks the crash as tracked immediately, so this crash is not offered again, but a
            // later crash will still be.
            setNegativeButton(
                contextWrapper.resources.getString(R.string.apptics_crash_consent_opt2)
            ) { _, _ ->
                exceptionManager.isLastCrashTracked = true
                DebugLogger.debug("AppticsCrashTracker - \"Not now\" option was clicked.")
            }
            // Does not mark the crash as tracked; it sets the preference checked at the top, which
            // blocks every future popup.
            setNeutralButton(
                contextWrapper.resources.getString(R.string.apptics_crash_consent_opt3)
            ) { _, _ ->
                crashPreferences.edit().putBoolean("dontShowPopupAgain", true).apply()
                DebugLogger.debug("AppticsCrashTracker - \"Don't now\" option was clicked.")
            }
            // Back press or an outside touch (when cancelable) is routed to onPopupOutsideClicked,
            // with the same effect as "Not now".
            setOnCancelListener { onPopupOutsideClicked(it) }
        }
        alertDialog.create().show()
        DebugLogger.debug("AppticsCrashTracker - Popup showed.")
    }

    /**
     * Exposed as a static method for Java callers.
     */
    @JvmStatic
    fun onPopupOutsideClicked(dialog: DialogInterface) {
        // Marks the crash as tracked, so showLastSessionCrashedPopup returns early on later calls
        // for this crash.
        exceptionManager.isLastCrashTracked = true
        DebugLogger.debug("AppticsCrashTracker - Clicked outside of the popup.")
    }

    private fun initANRTracking() {
        DebugLogger.debug("AppticsCrashTracker - ANR has been initialized.")
        val activityManager =
            context.getSystemService(android.app.Activity.ACTIVITY_SERVICE) as ActivityManager
        // Requests up to 10 exit records for this package, with pid 0 meaning any process. Only
        // index 0, the most recent exit, is examined.
        val exitInfoList = activityManager.getHistoricalProcessExitReasons(
            context.packageName, 0, 10
        )
        if (exitInfoList.isNotEmpty()) {
            val exitInfo = exitInfoList[0]
            if (exitInfo.reason == ApplicationExitInfo.REASON_ANR) {
                // If no ANR JSON can be built, the return exits initANRTracking entirely and
                // nothing is recorded.
                val anrJson = StackTrace.buildANR(exitInfo, exitInfo.timestamp, exitInfo.description) ?: run {
                    DebugLogger.debug("AppticsCrash Tracker - ANR is not available from ApplicationExitInfo.")
                    return
                }
                DebugLogger.debug("AppticsCrash Tracker - ANR JSON: $anrJson")
                // Recorded with the exit's own timestamp rather than the current time.
                anrManager.recordANR(anrJson, exitInfo.timestamp)
                DebugLogger.debug("AppticsCrashTracker - ANR captured.")
            } else {
                DebugLogger.debug("AppticsCrash Tracker - No ANR found in ExitInfo.")
            }
        }
    }

    /**
     * Returns the last crash information in this session or-else returns null.
     * Crash info includes Stack trace and it's related meta info's.
     */
    val lastCrashInfo: String?
        get() = exceptionManager.lastCrashInfo
}

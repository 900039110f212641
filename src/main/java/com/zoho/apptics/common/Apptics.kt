/*
 * Starts the SDK. It finds each optional module's singleton by class name, adds its lifecycle
 * listeners to the shared AppticsModule state and puts it in the shared registry, then calls
 * initModule on every registered module with the optional activity. When resetOnDCSwitch is set
 * and the stored data center is missing or differs from the current base URL, a main-thread
 * coroutine runs the reset first. Only after that reset does it start the modules, record the
 * session start time and fetch module updates. flush and persistInMemData start IO coroutines that
 * work on the same registry and core graph.
 */
package com.zoho.apptics.common

import android.app.Activity
import android.app.Application
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.AppticsModule.Modules
import com.zoho.apptics.core.LiveTrackImpl
import com.zoho.apptics.core.getBaseUrl
import com.zoho.apptics.core.getCurrentTime
import com.zoho.apptics.core.di.AppticsCoreGraph
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object Apptics {
    // Modules are optional dependencies, so they are looked up by class name and registered only if present.
    private fun registerModuleWithName(className: String, keepExisting: Boolean = true) {
        try {
            val clazz = Class.forName(className)
            // A Kotlin object keeps its singleton in a static INSTANCE field, so the field is read
            // with a null receiver; a class that is not an AppticsModule fails the cast below.
            val obj = clazz.getDeclaredField("INSTANCE")[null]
            val module = obj as AppticsModule
            val appLifeCycleListener = module.moduleAppLifeCycle
            appLifeCycleListener?.let {
                AppticsModule.addAppLifecyleListener(it)
            }
            val activityLifecycle = module.moduleActivityLifeCycle
            activityLifecycle?.let {
                AppticsModule.addActivityLifecycleListener(it)
            }
            val fragmentLifecycle = module.moduleFragmentLifeCycle
            fragmentLifecycle?.let {
                AppticsModule.addFragmentLifeCycleListener(it)
            }
            AppticsModule.modulesRegistry.add(module)
        } catch (ex: Exception) {
            DebugLogger.error("Apptics", ex)
        }
    }

    fun disableLiveTracking() {
        AppticsModule.isLiveTrackingEnabled = false
    }

    fun flush() {
        // The work runs on a new IO scope, so flush returns before any sync has finished.
        CoroutineScope(Dispatchers.IO).launch {
            val apiList = arrayListOf<Deferred<Unit>>()
            for (module in AppticsModule.modulesRegistry) {
                if (module.moduleName == AppticsModule.Modules.ANALYTICS) {
                    // Each async job is a child of the launch above, so the syncs for the
                    // different modules run concurrently.
                    apiList.add(async {
                        AppticsCoreGraph.appticsEngagementManager.flush()
                    })
                }
                if (module.moduleName == AppticsModule.Modules.LOGGER) {
                    apiList.add(async {
                        AppticsCoreGraph.remoteLogsManager.syncLogs()
                    })

                }
                if (module.moduleName == AppticsModule.Modules.CRASH_TRACKER) {
                    apiList.add(async {
                        // Inside this one job, crashes are synced before non-fatals, one after the
                        // other.
                        val exceptionManager = AppticsCoreGraph.appticsExceptionManager
                        exceptionManager.syncCrash()
                        exceptionManager.syncNonFatal()
                    })
                }
            }
            // The device tracking state is synced on every flush, even when no module is
            // registered.
            apiList.add(async {
                AppticsCoreGraph.appticsDeviceTrackingState.syncDeviceTrackingState()
            })

            // Awaiting each job in turn waits for all of them; a job that throws fails the parent
            // launch, which cancels the jobs still running.
            for (api in apiList) {
                api.await()
            }
        }
    }

    /**
     * This flag is read only inside init, so it has to be set before init is called to have any
     * effect.
     */
    @JvmStatic
    var resetOnDCSwitch = false

    @JvmStatic
    var debugDeviceName: String? = null

    @JvmStatic
    var retainUserPreferenceOnReset: Boolean = false

    fun init(
        activity: Activity
    ) {
        // The activity is passed on so that each module's initModule receives it; the
        // Application-only overload passes null.
        init(application = activity.application, activity = activity)
    }

    fun init(application: Application) {
        init(application = application, activity = null)
    }

    private var startedFromModule = false

    /**
     * The older program starts the modules one by one (AppticsAnalytics.init(application),
     * AppticsCrashTracker.init(application), ...): the first such call starts them all, as
     * init(application) does, and later ones do nothing.
     */
    @Synchronized
    internal fun initFromModule(application: Application) {
        if (startedFromModule) return
        startedFromModule = true
        init(application)
    }

    fun setLiveTrackingInterval(
        syncInterval: SyncInterval
    ) {
        // This writes a shared static value in LiveTrackImpl rather than a per-instance setting.
        LiveTrackImpl.SYNC_INTERVAL = syncInterval.duration
    }

    fun persistInMemData() {
        CoroutineScope(Dispatchers.IO).launch {
            // The call returns at once; the in-memory engagements are processed later on an IO
            // thread.
            AppticsCoreGraph.appticsEngagementManager.processInMemEngagements()
        }

    }

    private fun init(
        application: Application,
        activity: Activity? = null,
    ) {
        // appContext is set first because the data-center check below calls getBaseUrl on it.
        AppticsCoreGraph.appContext = application
        // Every enum value is tried; values with no class listed here fall through to the empty
        // else branch.
        for (module in Modules.values()) {
            when (module) {
                Modules.ANALYTICS -> {
                    registerModuleWithName("com.zoho.apptics.analytics.AnalyticsModuleImpl")
                }
                Modules.CRASH_TRACKER -> {
                    registerModuleWithName("com.zoho.apptics.crash.AppticsCrashTracker")
                }
                Modules.CROSS_PROMOTION -> {
                    registerModuleWithName("com.zoho.apptics.crosspromotion.AppticsCrossPromotion")
                }
                Modules.QUARTZ -> {
                    registerModuleWithName("com.zoho.apptics.feedback.screenRecord.QuartzModuleImpl")
                }
                Modules.IN_APP_FEEDBACK -> {
                    registerModuleWithName("com.zoho.apptics.feedback.AppticsFeedbackModuleImpl")
                }
                Modules.IN_APP_UPDATE -> {
                    registerModuleWithName("com.zoho.apptics.appupdates.AppUpdateModuleImpl")
                }
                Modules.IN_APP_RATING -> {
                    registerModuleWithName("com.zoho.apptics.rateus.AppticsInAppRatings")
                }
                Modules.REMOTE_CONFIG -> {
                    registerModuleWithName("com.zoho.apptics.remoteconfig.RemoteConfigModuleImpl")
                }
                Modules.LOGGER -> {
                    registerModuleWithName("com.zoho.apptics.logger.AppticsLoggerModuleImpl")
                }
                Modules.PUSH_NOTIFICATION->{
                    registerModuleWithName("com.zoho.apptics.pns.AppticsPushNotification")
                }
                else -> {}
            }
        }


        if (resetOnDCSwitch) {
            val preference = AppticsCoreGraph.corePreference
            // This returns null when no data center was stored under "base_dc", which is treated
            // like a switch.
            val storedDC = preference.getString("base_dc", null)
            // When the data center changed (or was never stored), reset first and only then start the modules.
            if (storedDC == null || !storedDC.equals(AppticsCoreGraph.appContext.getBaseUrl())) {
                // In this branch, init returns before any module starts; the modules start on the
                // main thread once resetIfDCSwitched has completed.
                CoroutineScope(Dispatchers.Main).launch {
                    val resetManager = AppticsCoreGraph.resetManager
                    resetManager.resetIfDCSwitched()

                    for (module in AppticsModule.modulesRegistry) {
                        module.initModule(activity)
                    }
                    // The session start time and the update fetch are set only in this reset
                    // branch; the other two branches only call initModule.
                    AppticsModule.sessionStartTime = getCurrentTime()
                    val moduleApi = AppticsCoreGraph.appticsModuleUpdates
                    moduleApi.fetchAndDispatchUpdates()

                }
            }else {
                // The stored data center matches, so the modules start right away on the caller's
                // thread without a reset.
                for (module in AppticsModule.modulesRegistry) {
                    module.initModule(activity)
                }
            }

        } else {
            for (module in AppticsModule.modulesRegistry) {
                module.initModule(activity)
            }
        }

    }
}

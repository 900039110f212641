/*
 * Base class that each feature module extends. Instances reach shared core components through
 * AppticsCoreGraph, while the companion object holds process-wide state: the init flag, the module
 * registry, lifecycle listener lists, the session start time, theme and UI settings, plus device
 * facts and preference-backed flags. initModule runs the core setup once per process, seeds the
 * device tracking state, then calls the subclass's onInit. Module settings live in a
 * SharedPreferences file named by the module's enum entry and cached per instance. Equality and
 * hashing use moduleName alone, so modulesRegistry holds at most one instance per module.
 */
package com.zoho.apptics.core

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl
import com.zoho.apptics.core.device.DeviceOrientations
import com.zoho.apptics.core.device.DeviceType
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.exceptions.ANRManager
import com.zoho.apptics.core.exceptions.AppticsCrashCallback
import com.zoho.apptics.core.exceptions.ExceptionManager
import com.zoho.apptics.core.feedback.IZAFeedbackManager
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener
import com.zoho.apptics.core.lifecycle.AppLifeCycleListener
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener
import com.zoho.apptics.core.quartz.ScreenRecordingEventBus
import com.zoho.apptics.core.remotelogging.RemoteLogsManager
import com.zoho.apptics.pns.ZANotificationIdReceiver
import kotlinx.coroutines.flow.SharedFlow
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.sync.Mutex
import org.json.JSONObject

abstract class AppticsModule {

    /** The older program's start of this module: see Apptics.initFromModule. */
    fun init(application: android.app.Application) = com.zoho.apptics.common.Apptics.initFromModule(application)


    /**
     * Called at the end of every initModule call, including calls made after the shared core setup
     * has already run for another module.
     */
    abstract fun onInit()
    /**
     * Drives equals, hashCode, the preference file name through prefFileName, and whether
     * getModuleId finds this module in the registry.
     */
    abstract val moduleName: Modules
    /**
     * These listener properties are nullable, so a module may supply none of them.
     */
    abstract val moduleAppLifeCycle: AppLifeCycleListener?
    abstract val moduleActivityLifeCycle: ActivityLifeCycleListener?
    abstract val moduleFragmentLifeCycle: FragmentLifeCycleListener?
    private var modulePreferences: SharedPreferences? = null

    /**
     * Each lazy delegate reads the graph on first access and then keeps that same object for this
     * module instance.
     */
    val engagementManager: EngagementManager by lazy { AppticsCoreGraph.appticsEngagementManager }

    val anrManager: ANRManager by lazy { AppticsCoreGraph.appticsANRManager }

    val exceptionManager: ExceptionManager by lazy { AppticsCoreGraph.appticsExceptionManager }

    val feedbackManager: IZAFeedbackManager by lazy { AppticsCoreGraph.appticsFeedbackManager }

    val notificationIdReceiver: ZANotificationIdReceiver by lazy { AppticsCoreGraph.appticsPushManager }

    val remoteLogsManager: RemoteLogsManager by lazy { AppticsCoreGraph.remoteLogsManager }

    /**
     * These getters hand back whatever appticsModuleUpdates exposes at call time; the nullable
     * return type means callers must handle null.
     */
    fun getAppUpdateModuleConfiguration(): LiveData<JSONObject?>? {
        return AppticsCoreGraph.appticsModuleUpdates.appUpdatesResponse
    }

    /**
     * Unlike the LiveData getters, this is a SharedFlow, so a collector gets only the values the
     * flow emits or replays after it subscribes.
     */
    fun getRatingsModuleConfiguration(): SharedFlow<JSONObject?>? {
        return AppticsCoreGraph.appticsModuleUpdates.rateUsResponse
    }

    fun getRCModuleConfiguration(): LiveData<JSONObject?>? {
        return AppticsCoreGraph.appticsModuleUpdates.remoteConfigResponse
    }

    /**
     * Suspends until fetchUpdatesForModule returns for the given module, instead of observing a
     * stream.
     */
    suspend fun getColdUpdatesForModule(modules: Modules): JSONObject? {
        return AppticsCoreGraph.appticsModuleUpdates.fetchUpdatesForModule(modules)
    }

    fun getCrossPromoModuleConfiguration(): LiveData<JSONObject?>? {
        return AppticsCoreGraph.appticsModuleUpdates.crossPromoResponse
    }

    /**
     * This method adds Crash Observer object reference to handle crash events.
     *
     * @param callBack is an interface that is called when a crash occurred in the app.
     */

    fun addCrashObserver(callBack: AppticsCrashCallback) {
        // Callbacks go on the same handler that initModule gives the core crash listener.
        AppticsCoreGraph.appticsUncaughtExceptionHandler.addCrashListener(callBack)
    }

    /**
     * This method removes a Crash Observer object reference for crash events.
     *
     * @param callBack is an interface that is called when a crash occurred in the app.
     */

    fun removeCrashObserver(callBack: AppticsCrashCallback) {
        AppticsCoreGraph.appticsUncaughtExceptionHandler.removeCrashListener(callBack)
    }

    /**
     * setContext in the companion only assigns appContext while the graph reports that it is not
     * initialised.
     */
    fun getContext(): Context {
        return AppticsCoreGraph.appContext
    }

    /** The same as getContext(), read as a property by the modules. */
    @get:JvmName("contextValue")
    val context: Context
        get() = getContext()

    // Sets up the shared core components only once, then initialises this module.
    internal fun initModule(activity: Activity? = null) {
        // getAndSet(true) checks and sets in one atomic step, so only the first caller runs this
        // block. The flag lives in the companion, so the block runs once per process across all
        // module instances, not once per module.
        if (!isInitialized.getAndSet(true)) {
            AppticsCoreGraph.appticsDeviceManager.init()
            AppticsCoreGraph.appticsUserManager.init()
            AppticsCoreGraph.appticsUncaughtExceptionHandler.addCrashListener(AppticsCoreGraph.crashListener)
            // activity may be null when the caller has none to pass.
            AppticsCoreGraph.appticsLifeCycleDispatcher.init(activity)
            // Both values come from the context and replace the -1 defaults held in the companion.
            defaultTrackingStatus = getDefaultTrackingState(getContext())
            anonymityType = getAnonymityType(getContext())
            val appticsDeviceTrackingState: AppticsDeviceTrackingStateImpl =
                AppticsCoreGraph.appticsDeviceTrackingState
            // A state is seeded only when none is stored, so an existing choice is kept. Example:
            // status 1 with anonymity 0 gives ALL_TRACKING_WITH_PII. Status 1 with any other
            // anonymity gives ALL_TRACKING_WITHOUT_PII. Any status other than 1, including -1,
            // gives DO_NOT_TRACK.
            if (appticsDeviceTrackingState.currentTrackingState == AppticsDeviceTrackingStateImpl.NONE) {
                val state: Int
                if (defaultTrackingStatus == 1) {
                    if (anonymityType == 0)
                        state = AppticsDeviceTrackingStateImpl.ALL_TRACKING_WITH_PII
                    else
                        state = AppticsDeviceTrackingStateImpl.ALL_TRACKING_WITHOUT_PII
                } else {
                    state = AppticsDeviceTrackingStateImpl.DO_NOT_TRACK
                }
                appticsDeviceTrackingState.currentTrackingState = state
            }
        }

        // Runs on every call, even when the core setup was skipped.
        onInit()
    }

    fun getCurrentActivity(): Activity? {
        // The dispatcher keeps the activity behind a reference object; the result is null when
        // there is no reference or when its get() returns null.
        val currentActivityInstance = AppticsCoreGraph.appticsLifeCycleDispatcher.currentActivity
        currentActivityInstance?.let {
            return currentActivityInstance.get()
        }
        return null
    }

    val isAppInForeground: Boolean
        get() {
            return AppticsCoreGraph.appticsLifeCycleDispatcher.isInForeground
        }

    fun getScreenRecordingEventBus(): ScreenRecordingEventBus {
        return AppticsCoreGraph.screenRecordingEventBus
    }

    /** The same as getPreference(), read as a property by the modules. */
    @get:JvmName("preferenceValue")
    val preference: SharedPreferences
        get() = getPreference()

    /**
     * Opens the file named by moduleName.prefFileName on first use and returns the cached object
     * afterwards.
     */
    fun getPreference(): SharedPreferences {
        if (modulePreferences == null)
            modulePreferences = getSharedPref(getContext(), moduleName.prefFileName)
        return modulePreferences!!
    }

    /**
     * This method schedules a Syncworker job to initiate stats sync
     *
     */
    fun scheduleBgSyncJob() {
        // Delegates to the companion's scheduleWork, so every module shares the one unique sync
        // job.
        scheduleWork()
    }

    fun setQuartzStatus(isQuartzEnabled: Boolean) {
        // Writes the companion flag, so the setting is process-wide rather than per module.
        Companion.isQuartzEnabled = isQuartzEnabled
    }

    /**
     * Two instances are equal when their moduleName matches, even across different subclasses;
     * this agrees with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        other?.let {
            return ((other is AppticsModule) && other.moduleName == this.moduleName)
        }
        return false
    }

    override fun hashCode(): Int {
        return this.moduleName.hashCode()
    }

    /**
     * getModuleId returns moduleId exactly as stored, so a registered ANALYTICS module yields -1
     * rather than null.
     */
    enum class Modules(val moduleId: Int, val key: String, val prefFileName: String) {
        ANALYTICS(-1, "", "analytics_settings"), CRASH_TRACKER(
            -1, "", "apptics_crash_settings"
        ),
        IN_APP_FEEDBACK(
            -1,
            "",
            "feedback_settings"
        ),
        QUARTZ(-1, "", ""),
        IN_APP_UPDATE(3, "appupdate", "appticsAppUpdateFileName"), IN_APP_RATING(
            1,
            "rateus",
            "inAppRatingsSettings"
        ),
        REMOTE_CONFIG(
            2,
            "remoteconfig",
            "rc_settings"
        ),
        CROSS_PROMOTION(
            7,
            "crosspromo",
            ""
        ),
        LOGGER(-1, "", ""),
        PUSH_NOTIFICATION(-1, "", "")
    }

    companion object {

        /**
         * isValidSession counts a session only once this many milliseconds have passed since
         * sessionStartTime.
         */
        private const val VALID_SESSION_TIME_IN_MILLIS = 2000L

        private val isInitialized = AtomicBoolean(false)
        private val initMutex: Mutex = Mutex()

        /**
         * LinkedHashSet keeps insertion order and, with equality by moduleName, rejects a second
         * instance of the same module.
         */
        internal val modulesRegistry: MutableSet<AppticsModule> = LinkedHashSet()

        private val lock = Any()

        /**
         * A value of 0 means no session has started, and isValidSession then returns false.
         */
        var sessionStartTime: Long = 0
            internal set

        /**
         * These are plain lists, but the add functions below check contains first, so each
         * listener appears once, in registration order.
         */
        internal val appLifecycleListeners = ArrayList<AppLifeCycleListener>()
        internal val activityLifecycleListeners = ArrayList<ActivityLifeCycleListener>()
        internal val fragmentLifeCycleListener = ArrayList<FragmentLifeCycleListener>()
        var statusBarAppearance: Boolean = false
            internal set

        var batteryLevelIn: Int = 0
            internal set

        var dynamicTheming: Boolean = false
            internal set

        var themeRes: Int = 0
            internal set

        var popupThemeRes: Int = 0
            internal set

        var locale: Locale? = null
            internal set

        var isQuartzEnabled = false
            private set

        var singleAppRecordingState = true
            internal set

        val appVersionName: String get() = getAppVersionName(AppticsCoreGraph.appContext)

        val serviceProvider: String get() = getServiceProvider(AppticsCoreGraph.appContext)

        val isConnected: Boolean get() = isConnected(AppticsCoreGraph.appContext)

        val networkStatus: Int get() = getNetworkStatus(AppticsCoreGraph.appContext)

        val orientation: DeviceOrientations get() = getOrientation(AppticsCoreGraph.appContext)

        val deviceType: DeviceType get() = getDeviceType(AppticsCoreGraph.appContext)

        val batteryLevel: Int get() = getBatteryLevel(AppticsCoreGraph.appContext)

        val edgeStatus: String get() = getEdgeStatus(AppticsCoreGraph.appContext)

        val totalRAM: String get() = getTotalRAM(AppticsCoreGraph.appContext)

        val ROM: String get() = getTotalROM()

        val currentOsVersion: String get() = getOsVersion()

        val countryName: String get() = getCountryName(AppticsCoreGraph.appContext)

        val showLogState: Boolean get() = getShowLog()

        /**
         * The setter ignores null, so a stored timezone cannot be cleared through this property.
         */
        var timeZoneString: String?
            get() = AppticsCoreGraph.corePreference.getString("timezone_pref", null)
            set(timeZone) {
                if (timeZone != null) {
                    AppticsCoreGraph.corePreference.edit().putString("timezone_pref", timeZone).apply()
                }
            }

        /**
         * The setter uses apply(), which writes to disk asynchronously, but the getter sees the
         * new value at once.
         */
        var isCurrentVersionArchived: Boolean
            get() = AppticsCoreGraph.corePreference.getBoolean("is_version_archived", false)
            set(archived) {
                AppticsCoreGraph.corePreference.edit().putBoolean("is_version_archived", archived).apply()
            }

        var isLiveTrackingEnabled: Boolean = true
            internal set

        /**
         * Stays -1 until initModule runs; initModule treats only the value 1 as tracking enabled.
         */
        var defaultTrackingStatus: Int = -1
            internal set

        var anonymityType: Int = -1
            internal set

        /**
         * This flag and the engagement flag below both default to true when nothing is stored.
         */
        var errorTrackingStatus: Boolean
            get() = AppticsCoreGraph.corePreference.getBoolean("error_tracking_status", true)
            set(value) {
                AppticsCoreGraph.corePreference.edit().putBoolean("error_tracking_status", value).apply()
            }

        var engagementTrackingStatus: Boolean
            get() = AppticsCoreGraph.corePreference.getBoolean("engagement_tracking_status", true)
            set(value) {
                AppticsCoreGraph.corePreference.edit()
                    .putBoolean("engagement_tracking_status", value).apply()
            }

        /**
         * Example: a session started at 10,000 ms gives false at 11,500 ms, because only 1,500 ms
         * have passed. At 12,000 ms it gives true.
         */
        val isValidSession: Boolean
            get() {
                if (sessionStartTime == 0L) {
                    return false
                }
                return ((System.currentTimeMillis() - sessionStartTime) >= VALID_SESSION_TIME_IN_MILLIS)
            }

        var localDataEncryption: Boolean = false

        var isDebugViewEnabled: Boolean = false
            internal set

        internal fun addAppLifecyleListener(listener: AppLifeCycleListener) {
            if (!appLifecycleListeners.contains(listener)) {
                appLifecycleListeners.add(listener)
            }
        }

        internal fun addActivityLifecycleListener(listener: ActivityLifeCycleListener) {
            if (!activityLifecycleListeners.contains(listener)) {
                activityLifecycleListeners.add(listener)
            }
        }

        internal fun addFragmentLifeCycleListener(listener: FragmentLifeCycleListener) {
            if (!fragmentLifeCycleListener.contains(listener)) {
                fragmentLifeCycleListener.add(listener)
            }
        }

        /**
         * Returns the enum's own moduleId only when a registered instance has that moduleName. For
         * example, REMOTE_CONFIG gives 2 when registered and null otherwise.
         */
        fun getModuleId(module: Modules): Int? {
            modulesRegistry.find { it.moduleName == module }.let {
                if (it != null) {
                    return module.moduleId
                }
            }
            return null
        }

        // Enqueues a unique, delayed stats sync that needs a connection and a battery that is not low.
        internal fun scheduleWork() {
            try {
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresBatteryNotLow(true)
                    .build()
                val syncRequest = OneTimeWorkRequest.Builder(StatsSyncWorker::class.java)
                    .setConstraints(constraints)
                    .setInitialDelay(5L, TimeUnit.MINUTES)
                    .addTag("AppticsStatsSync")
                    .build()
                WorkManager.getInstance(AppticsCoreGraph.appContext)
                    .enqueueUniqueWork("AppticsStatsSync", ExistingWorkPolicy.REPLACE, syncRequest)
            } catch (e: IllegalStateException) {
                DebugLogger.error("AppticsModule", e)
            }
        }

        /**
         * Takes effect only before the graph is initialised; later calls are ignored, so the
         * context set earliest stays in use.
         */
        fun setContext(context: Context) {
            if (!AppticsCoreGraph.isInitialized) {
                AppticsCoreGraph.appContext = context
            }
        }
    }
}

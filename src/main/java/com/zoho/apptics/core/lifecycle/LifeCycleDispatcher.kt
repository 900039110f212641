/*
 * Tracks whether the app is in the foreground by watching activity resume and pause callbacks, and
 * passes app, activity and fragment lifecycle events to listener lists held on AppticsModule. init
 * registers the activity callbacks, and each created AppCompatActivity also gets fragment
 * callbacks. A resume that follows a background state starts a session: a background fetch and
 * sync, capture of the session time and battery level, the start of two timers, and an ON_START
 * event. A pause schedules a check half a second later. If no activity resumed by then, the app
 * counts as backgrounded and the stop work runs.
 */
package com.zoho.apptics.core.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.DebugView
import com.zoho.apptics.core.LiveTrack
import com.zoho.apptics.core.getBatteryLevel
import com.zoho.apptics.core.getCurrentTime
import com.zoho.apptics.core.isDebugViewEnabled
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.moduleupdates.AppticsModuleUpdates
import com.zoho.apptics.core.sync.SyncManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * Both dispatchers are mutable, so the coroutines launched on launch and on pause use whatever
 * dispatcher is assigned when the callback fires.
 */
internal class LifeCycleDispatcher(
    private val context: Context,
    private val appticsEngagementManager: EngagementManager,
    private val appticsModuleUpdates: AppticsModuleUpdates,
    private val syncManager: SyncManager,
    private val debugViewImpl: DebugView,
    private val liveTrackImpl: LiveTrack,
    var workerDispatcher: CoroutineDispatcher = Dispatchers.IO,
    var mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) {


    /**
     * The getter is renamed on the JVM because its default name, isInForeground(), would clash
     * with the isInForeground() function at the end of the class.
     */
    @get:JvmName("isInForegroundValue")
    var isInForeground: Boolean = false
        private set
    /**
     * Only onLaunch sets this to true, and nothing shown resets it. The delayed pause check uses
     * it to send ON_START before ON_STOP if no launch ever sent it.
     */
    private var isOnStartDispatched = false
    var currentActivity: WeakReference<Activity>? = null
    /**
     * Every resume clears this flag and every pause sets it, so the delayed check can tell whether
     * any activity resumed within the 500 ms window.
     */
    private var isInPausedState = true

    // activity, if given, is treated as already launched
    fun init(activity: Activity? = null) {
        if (activity != null) {
            onLaunch(activity)
        }
        (context as Application).registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                registerFragmentCallBack(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
                // For example, when activity A opens B, A's pause sets this to true and B's resume
                // sets it back to false within the delay, so the delayed block does nothing and no
                // stop/start pair is sent.
                isInPausedState = true
                //ON START
                //dispatch on start if it was not dispatched on launch
                CoroutineScope(mainDispatcher).launch {
                    delay(500)        //Delaying to check if there is any change in activity and to not send multiple start & stop events

                    if (isInPausedState) {
                        if (!isOnStartDispatched) {
                            dispatchAppLifeCycleEvent(AppLifeCycleEvents.ON_START)
                            isInForeground = true
                        }
                        //ON STOP
                        if (isInForeground) {
                            isInForeground = false
                            dispatchAppLifeCycleEvent(AppLifeCycleEvents.ON_STOP)
                            debugViewImpl.cancelTimer()
                            liveTrackImpl.cancelLiveTimer()
                            appticsEngagementManager.processInMemEngagements()
                            AppticsModule.scheduleWork()
                            AppticsModule.sessionStartTime = 0
                        }
                    }
                }
                // Unlike the app-level stop, the activity-level stop is sent at once, without the
                // delay.
                dispatchActivityLifeCycleEvent(ActivityLifeCycleEvents.ON_STOP, activity)
                currentActivity = null
            }

            override fun onActivityResumed(activity: Activity) {
                onLaunch(activity)
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }
        })
    }

    private fun onLaunch(activity: Activity) {
        currentActivity = WeakReference(activity)
        isInPausedState = false
        // The old value is read before the flag is set, so only a move from background to
        // foreground starts a session.
        val isAppInTheForeground = isInForeground
        isInForeground = true
        if (!isAppInTheForeground) {
            // Fetch and sync run on the worker dispatcher and are not awaited, so ON_START below
            // may be sent before they finish.
            CoroutineScope(workerDispatcher).launch {
                appticsModuleUpdates.fetchAndDispatchUpdates()
                syncManager.doSync()
            }
            AppticsModule.sessionStartTime = getCurrentTime()
            AppticsModule.batteryLevelIn = getBatteryLevel(activity)
            isOnStartDispatched = true
            AppticsModule.isDebugViewEnabled = activity.isDebugViewEnabled()
            dispatchAppLifeCycleEvent(AppLifeCycleEvents.ON_START)


            debugViewImpl.launchSyncTimer()
            liveTrackImpl.launchLiveSyncTimer()
        }
        // The activity-level start is sent on every resume, not only on a new session.
        dispatchActivityLifeCycleEvent(ActivityLifeCycleEvents.ON_START, activity)
    }


    private fun registerFragmentCallBack(activity: Activity) {
        // For a non-AppCompat activity the cast throws, the error is only logged, and its
        // fragments send no events. Passing true also covers nested child fragments.
        try {
            (activity as AppCompatActivity).supportFragmentManager.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                        //ON START Event
                        dispatchFragmentLifeCycleEvent(FragmentLifeCycleEvents.ON_START, f)
                    }

                    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
                        //ON STOP Event
                        dispatchFragmentLifeCycleEvent(FragmentLifeCycleEvents.ON_STOP, f)
                    }
                }, true
            )
        } catch (error: Exception) {
            DebugLogger.error("AppticsLifeCycleDispatcher", error)
        }
    }

    /**
     * Listeners are called in list order on the calling thread, which is the main thread for the
     * lifecycle callbacks.
     */
    internal fun dispatchActivityLifeCycleEvent(event: ActivityLifeCycleEvents,activity: Activity):Unit=
        AppticsModule.activityLifecycleListeners.forEach {
            it.onLifeCycleEvent(event, activity)
        }

    internal fun dispatchAppLifeCycleEvent(event: AppLifeCycleEvents) =
        AppticsModule.appLifecycleListeners.forEach {
            it.onLifeCycleEvent(event)
        }

    internal fun dispatchFragmentLifeCycleEvent(event: FragmentLifeCycleEvents, fragment: Fragment) =
        AppticsModule.fragmentLifeCycleListener.forEach {
            it.onLifeCycleEvent(event, fragment)
        }

    fun isInForeground() = isInForeground
}

/*
 * Forwards activity start and stop callbacks to the screen tracker, keyed by the activity class's
 * canonical name; other lifecycle events are ignored.
 */
package com.zoho.apptics.analytics.internal

import android.app.Activity
import com.zoho.apptics.analytics.internal.screen.ScreenTracker
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleEvents
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener

internal class AppticsActivityLifeCycle(private val screenTracker: ScreenTracker): ActivityLifeCycleListener {

    override fun onLifeCycleEvent(event: ActivityLifeCycleEvents, activity: Activity) {
        when(event){
            ActivityLifeCycleEvents.ON_START -> {
                // canonicalName is null for anonymous and local classes, so such activities are
                // never reported.
                activity.javaClass.canonicalName?.let { screenTracker.processInScreenAsString(it) }
            }
            ActivityLifeCycleEvents.ON_STOP -> {
                activity.javaClass.canonicalName?.let { screenTracker.processOutScreen(it) }
            }
            else -> {}
        }
    }
}

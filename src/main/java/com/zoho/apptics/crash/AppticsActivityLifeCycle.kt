/*
 * Tracks activity visibility in the shared AppticsCrashGraph.isLaunching flag, setting it to true
 * when an activity starts and false when one stops.
 */
package com.zoho.apptics.crash

import android.app.Activity
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleEvents
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener

class AppticsActivityLifeCycle : ActivityLifeCycleListener {

    override fun onLifeCycleEvent(event: ActivityLifeCycleEvents, activity: Activity) {
        // Events other than start and stop leave the flag unchanged.
        when(event) {
            ActivityLifeCycleEvents.ON_START -> {
                AppticsCrashGraph.isLaunching = true
            }
            ActivityLifeCycleEvents.ON_STOP -> {
                AppticsCrashGraph.isLaunching = false
            }
            else -> {}
        }
    }
}

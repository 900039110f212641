/*
 * Records each activity that reaches ON_START as a screen for the in-app rating tracker, keyed by
 * its canonical class name.
 */
package com.zoho.apptics.rateus

import android.app.Activity
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleEvents
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener

class AppticsInAppRatingsActivityLifeCycle : ActivityLifeCycleListener {
    override fun onLifeCycleEvent(event: ActivityLifeCycleEvents, activity: Activity) {
        if (event == ActivityLifeCycleEvents.ON_START) {
            // Anonymous and local classes have no canonical name, so they are never recorded.
            activity::class.java.canonicalName?.let {
                DebugLogger.debug("AppticsRatings- The $it  screen has been added to the in-app rating listener.")
                AppticsInAppRatings.addScreen(it)
            }
        }
    }
}

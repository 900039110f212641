/*
 * When the app stops, reports the session length to the rating tracker and then saves its
 * progress.
 */
package com.zoho.apptics.rateus

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.lifecycle.AppLifeCycleEvents
import com.zoho.apptics.core.lifecycle.AppLifeCycleListener

class AppticsInAppRatingsAppLifeCycle : AppLifeCycleListener {
    override fun onLifeCycleEvent(event: AppLifeCycleEvents) {
        if (event == AppLifeCycleEvents.ON_STOP) {
            DebugLogger.debug("AppticsRatings- The session has been added to the in-app rating listener.")
            // Session length in seconds.
            AppticsInAppRatings.addSession(((currentTime - AppticsModule.sessionStartTime) / 1000).toInt())
            // Runs after addSession so whatever it writes includes this session. For example,
            // 90,500 ms since session start is added as 90 seconds, because the integer division
            // drops the remainder.
            AppticsInAppRatings.writeProgress()
        }
    }
}

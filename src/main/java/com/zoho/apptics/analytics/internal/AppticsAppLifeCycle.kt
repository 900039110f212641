/*
 * Turns app-level foreground and background events into session and screen bookkeeping: start
 * opens a session, and stop closes it and then ends any screens still in the foreground.
 */
package com.zoho.apptics.analytics.internal

import com.zoho.apptics.analytics.internal.screen.ScreenTracker
import com.zoho.apptics.analytics.internal.session.SessionTracker
import com.zoho.apptics.core.lifecycle.AppLifeCycleEvents
import com.zoho.apptics.core.lifecycle.AppLifeCycleListener

internal class AppticsAppLifeCycle(private val sessionTracker: SessionTracker, private val screenTracker: ScreenTracker):
    AppLifeCycleListener {

    private val lifecycleLock = Any()


    override fun onLifeCycleEvent(event: AppLifeCycleEvents) {
        // Serializing events keeps a start and a stop arriving on different threads from
        // interleaving.
        synchronized(lifecycleLock) {
            when (event) {
                AppLifeCycleEvents.ON_START -> {
                    sessionTracker.startSession()

                }
                AppLifeCycleEvents.ON_STOP -> {
                    sessionTracker.endSession()
                    screenTracker.endForegroundScreens()
                }
                else -> {}
            }
        }

    }
}

/*
 * When the app crashes, this callback runs four steps in a fixed order: it dispatches a stop
 * lifecycle event, cancels the debug-view sync timer, cancels the live-track sync timer, and then
 * processes the engagements still held in memory.
 */
package com.zoho.apptics.core

import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.exceptions.AppticsCrashCallback
import com.zoho.apptics.core.lifecycle.AppLifeCycleEvents
import com.zoho.apptics.core.lifecycle.LifeCycleDispatcher

internal class CrashListener(private val engagementManager : EngagementManager,
							 private val lifeCycleDispatcher : LifeCycleDispatcher,
							 private val debugViewImpl : DebugView,
							 private val liveTrackImpl : LiveTrack
) : AppticsCrashCallback {
		override suspend fun onAppCrash(thread : Thread, e : Throwable?) {
			lifeCycleDispatcher.dispatchAppLifeCycleEvent(AppLifeCycleEvents.ON_STOP)
			debugViewImpl.cancelTimer()
			liveTrackImpl.cancelLiveTimer()
			engagementManager.processInMemEngagements()
		}
}

/*
 * While debug view is enabled, flushes Apptics data on a 15-second period. launchSyncTimer starts
 * an IO coroutine that collects a ticking flow and calls Apptics.flush on each tick, and
 * cancelTimer cancels and clears that job.
 */
package com.zoho.apptics.core

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.common.Apptics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

internal class DebugViewImpl : DebugView {
	private var timerJob : Job? = null

	override fun cancelTimer() {
		DebugLogger.debug("Apptics DebugView Sync cancelled")
		timerJob?.cancel(null)
		timerJob = null
	}

	/**
	 * The first tick arrives 15 seconds after collection starts, not at once, and the loop ends
	 * when the collecting coroutine is cancelled.
	 */
	private val timerFlow = flow {
		delay(15.seconds)
		while(currentCoroutineContext().isActive) {
			emit(Unit) // Emit a unit value
			delay(15.seconds) // Wait for the next interval
		}
	}
	override fun launchSyncTimer() {
		if (!AppticsModule.isDebugViewEnabled) {
			DebugLogger.debug("Apptics DebugView not enabled.")
		} else {
			timerJob = CoroutineScope(Dispatchers.IO).launch {
				DebugLogger.debug("Apptics DebugView enabled")
				// With collectLatest, a flush still running when the next tick arrives is
				// cancelled and restarted for the new tick.
				timerFlow.collectLatest {
					DebugLogger.debug("Apptics DebugView Sync started")
					Apptics.flush()
				}
			}
		}
	}
}

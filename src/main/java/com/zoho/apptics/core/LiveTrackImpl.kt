package com.zoho.apptics.core

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.common.Apptics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.seconds

internal class LiveTrackImpl : LiveTrack {
	private var timerJob: Job? = null
	private val timerJobLock = Any()

	companion object {
		private const val TAG = "AppticsLiveTrackImpl"
		// This is a var read on every delay, so a change also affects the next wait of a running
		// timer.
		var SYNC_INTERVAL = 20.seconds
	}

	/**
	 * A flow that emits at fixed intervals when the coroutine is active.
	 *
	 * Purpose:
	 * - Periodically triggers a sync operation for live tracking
	 * - Initially delays by [SYNC_INTERVAL] before first emission
	 * - Continues emitting until coroutine is cancelled or becomes inactive
	 *
	 * Implementation Details:
	 * - Uses [flow] builder for cold stream that only executes when collected
	 * - Uses [kotlinx.coroutines.currentCoroutineContext] to check cancellation status in real-time
	 * - Each emission is a [kotlin.Unit] value since we only need to trigger an event
	 *
	 * Thread Safety:
	 * - Safe to cancel and restart the parent coroutine anytime
	 * - Each new collection runs the flow block anew
	 * - Flow automatically cleans up when collection is cancelled
	 *
	 * @return A [kotlinx.coroutines.flow.Flow] that emits [kotlin.Unit] at intervals
	 */
	private val liveTrackFlow = flow {
		delay(SYNC_INTERVAL)
		while (currentCoroutineContext().isActive) {
			emit(Unit)
			delay(SYNC_INTERVAL)
		}
	}

	/**
	 * Checks if the timer job is currently active and running.
	 *
	 * @return true if timer job exists and is active, false otherwise
	 */
	private fun isTimerActive(): Boolean = synchronized(timerJobLock) {
		timerJob?.isActive == true
	}

	/**
	 * Executes a sync operation if the current coroutine context is active.
	 *
	 * Purpose:
	 * - Performs the actual sync operation if conditions are met
	 *
	 * Implementation Note:
	 * - Uses [kotlinx.coroutines.currentCoroutineContext] instead [kotlin.coroutines.coroutineContext]
	 */
	suspend fun performSyncIfActive() {
		// Check if coroutine is still active before proceeding with sync
		if (!currentCoroutineContext().isActive) {
			// Skips the flush when cancellation arrived between the tick and this call.
			return
		}
		DebugLogger.debug("$TAG Sync started")
		// Perform the actual sync operation
		Apptics.flush()
	}

	/**
	 * Debug view takes precedence, so the live timer never starts while debug view runs its own
	 * periodic flush.
	 */
	private fun shouldStartTimer(): Boolean {
		return AppticsModule.isLiveTrackingEnabled &&
				!AppticsModule.isDebugViewEnabled
	}

	/**
	 * Replaces timerJob without cancelling the previous job, so callers check isTimerActive first.
	 */
	private fun startTimerJob() {
		synchronized(timerJobLock) {
			timerJob = CoroutineScope(Dispatchers.IO).launch {
				try {
					DebugLogger.debug("$TAG enabled")
					liveTrackFlow.collect {
						performSyncIfActive()
					}
				} catch (e: CancellationException) {
					// Rethrow cancellation exceptions
					DebugLogger.debug("$TAG cancelled")
					// This catch must stay ahead of the Exception catch, which would otherwise
					// swallow cancellation and end the job normally.
					throw e
				} catch (e: Exception) {
					// Any other error ends the collection, and the timer stays stopped until
					// launchLiveSyncTimer starts a new job.
					DebugLogger.error("$TAG error", e)
				}
			}
		}
	}

	override fun cancelLiveTimer() {
		synchronized(timerJobLock) {
			if (timerJob != null) {
				if (timerJob?.isActive == true) {
					DebugLogger.debug("$TAG Sync cancelled")
					timerJob?.cancel(null)
				}
			}
			// Cleared even when the job had already finished, so the next launch starts a fresh
			// job.
			timerJob = null
		}
	}



	override fun launchLiveSyncTimer() {
		if (!shouldStartTimer()) {
			DebugLogger.debug("$TAG not enabled.")
			return
		}
		// Prevents a second job from flushing in parallel.
		if (isTimerActive()) {
			DebugLogger.debug("$TAG already running")
			return
		}
		startTimerJob()
	}
}

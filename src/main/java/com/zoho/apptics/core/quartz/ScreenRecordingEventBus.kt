/*
 * Passes screen-recording events through a shared flow that replays the latest event to each new
 * collector. Each post method wraps its input in one ZAQEvents case. Results are parcelled into a
 * Bundle under RECORDING_RESULT, and the matching event cases read them back from that key. The
 * post methods ignore the Boolean that tryEmit returns.
 */
package com.zoho.apptics.core.quartz

import android.app.Activity
import android.os.Bundle
import com.zoho.quartz.core.interfaces.RecordingErrorCode
import com.zoho.quartz.core.model.RecordingResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class ScreenRecordingEventBus {

    /**
     * The buffer holds only the one replayed event. With no collectors, each emit replaces it. If
     * a collector has not yet taken the buffered event, tryEmit returns false and the new event is
     * dropped.
     */
    private val _eventBus = MutableSharedFlow<ZAQEvents>(replay = 1)
    val eventBus: SharedFlow<ZAQEvents> = _eventBus

    var activity: Activity? = null

    fun postInitEvent(zaqData: ZAQData) {

        _eventBus.tryEmit(ZAQEvents.InitScreenRecording(zaqData))

    }

    fun postRecordingCompletedEvent(recordingResult: RecordingResult) {

        // The result travels inside a Bundle, so collectors must read it through recordingResult
        // rather than a direct field.
        _eventBus.tryEmit(ZAQEvents.RecordingCompleted(Bundle().apply { putParcelable(RECORDING_RESULT, recordingResult) }))

    }

    fun postRecordingErrorEvent(recordingErrorCode:RecordingErrorCode) {

        _eventBus.tryEmit(ZAQEvents.RecodingError(recordingErrorCode))

    }

    fun postRecordingSessionStartedEvent() {

        _eventBus.tryEmit(ZAQEvents.RecordingSessionStarted)

    }

    fun postRestorePendingSessionEvent(recordingResult: RecordingResult) {

        _eventBus.tryEmit(ZAQEvents.RestorePendingSession(Bundle().apply { putParcelable(RECORDING_RESULT, recordingResult) }))

    }

    sealed interface ZAQEvents{

        /**
         * This is a singleton because the event carries no payload.
         */
        object RecordingSessionStarted: ZAQEvents

        data class RecordingCompleted(val resultBundle:Bundle): ZAQEvents {
            /**
             * The value is re-read from the Bundle on each access. It is null if nothing is stored
             * under RECORDING_RESULT.
             */
            val recordingResult get() = resultBundle.getParcelable<RecordingResult>(RECORDING_RESULT)
        }

        data class RecodingError(val recordingErrorCode: RecordingErrorCode): ZAQEvents

        data class InitScreenRecording(val zaqData: ZAQData):ZAQEvents

        data class RestorePendingSession(val resultBundle: Bundle):ZAQEvents{
            val recordingResult get() = resultBundle.getParcelable<RecordingResult>(RECORDING_RESULT)
        }

    }

    companion object {

        /**
         * Writers and readers must share this key, or the readers get null.
         */
        const val RECORDING_RESULT = "recordingResult"

    }

}

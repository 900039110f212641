/*
 * Wraps one recognition of an Ink by a DigitalInkRecognizer as a cancellable task. run() starts
 * recognition and yields the top candidate's text, or null when cancelled or when there are no
 * candidates. On success it also stores the ink with that text, which result() returns once done()
 * is true.
 */
package com.zoho.campaigns.scribble.ink

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.digitalink.DigitalInkRecognizer
import com.google.mlkit.vision.digitalink.Ink
import java.util.concurrent.atomic.AtomicBoolean

class RecognitionTask internal constructor(
    private val recognizer: DigitalInkRecognizer,
    private val ink: Ink
) {
    data class RecognizedInk(val ink: Ink, val text: String)

    private val cancelled = AtomicBoolean(false)
    private val done = AtomicBoolean(false)
    private var currentResult: RecognizedInk? = null

    fun cancel() {
        cancelled.set(true)
    }

    fun done(): Boolean = done.get()

    fun result(): RecognizedInk? = currentResult

    fun run(): Task<String?> {
        return recognizer.recognize(ink)
            .onSuccessTask {
                // Cancelling only discards the outcome after recognition finishes, so result stays
                // unset.
                if (cancelled.get()) return@onSuccessTask Tasks.forResult(null)

                if (it == null || it.candidates.isEmpty()) return@onSuccessTask Tasks.forResult(null)

                currentResult = RecognizedInk(ink, it.candidates[0].text)
                done.set(true)
                Tasks.forResult(currentResult!!.text)
            }
            .addOnFailureListener {}
    }
}

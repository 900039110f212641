package com.zoho.campaigns.scribble.ink

import com.google.mlkit.vision.digitalink.Ink
import com.zoho.campaigns.R

/**
 * Turns stylus touch events into ink, hands finished ink to the recognizer of the selected
 * language and keeps the recognized texts. Listeners hear about status, new content and the
 * downloaded models.
 */
class StrokeManager {

    enum class Status { INITIALIZING, DOWNLOADING, READY, ERROR }

    /** msg is the text shown with the status; intMsg, when set, a string resource for it. */
    class StatusInfo(val status: Status, val msg: String = "", val intMsg: Int? = null)

    interface StatusChangedListener {
        fun onStatusChanged()
    }

    interface ContentChangedListener {
        fun onContentChanged()
    }

    interface DownloadedModelsChangedListener {
        fun onDownloadedModelsChanged(downloadedLanguageTags: Set<String>)
    }

    val modelManager = ModelManager()

    /** Every recognized ink with its text, oldest first. */
    val content: MutableList<RecognitionTask.RecognizedInk> = ArrayList()

    var status = StatusInfo(Status.INITIALIZING)
        private set

    private var statusChangedListener: StatusChangedListener? = null
    private var contentChangedListener: ContentChangedListener? = null
    private var downloadedModelsChangedListener: DownloadedModelsChangedListener? = null
    private var clearCurrentInkAfterRecognition = true
    private var triggerRecognitionAfterInput = true

    private var strokeBuilder = Ink.Stroke.builder()
    private var inkBuilder = Ink.builder()
    private var stateChangedSinceLastRequest = false
    private var recognitionTask: RecognitionTask? = null

    fun setStatusChangedListener(listener: StatusChangedListener?) {
        statusChangedListener = listener
    }

    fun setContentChangedListener(listener: ContentChangedListener?) {
        contentChangedListener = listener
    }

    fun setDownloadedModelsChangedListener(listener: DownloadedModelsChangedListener?) {
        downloadedModelsChangedListener = listener
    }

    fun setClearCurrentInkAfterRecognition(value: Boolean) {
        clearCurrentInkAfterRecognition = value
    }

    fun setTriggerRecognitionAfterInput(value: Boolean) {
        triggerRecognitionAfterInput = value
    }

    private fun setStatus(newStatus: StatusInfo) {
        status = newStatus
        statusChangedListener?.onStatusChanged()
    }

    fun updateStatusToInitializing() = setStatus(StatusInfo(Status.INITIALIZING))

    fun updateStatusToReady() = setStatus(StatusInfo(Status.READY))

    fun setActiveModel(languageTag: String) {
        val message = modelManager.setModel(languageTag)
        if (modelManager.recognizer == null) {
            setStatus(StatusInfo(Status.ERROR, message, R.string.error_message_errorOccured))
        }
    }

    /** Downloads the active model; onSuccess runs once it is on the device. */
    fun download(onSuccess: () -> Unit) {
        setStatus(StatusInfo(Status.DOWNLOADING, "Downloading model"))
        modelManager.download()
            .addOnSuccessListener {
                setStatus(StatusInfo(Status.READY, it))
                refreshDownloadedModelsStatus()
                onSuccess()
            }
            .addOnFailureListener {
                setStatus(StatusInfo(Status.ERROR, it.message ?: "Model download failed", R.string.error_message_errorOccured))
            }
    }

    fun refreshDownloadedModelsStatus() {
        modelManager.getDownloadedModelLanguages().addOnSuccessListener { tags ->
            downloadedModelsChangedListener?.onDownloadedModelsChanged(tags)
        }
    }

    fun resetCurrentInk() {
        inkBuilder = Ink.builder()
        strokeBuilder = Ink.Stroke.builder()
        stateChangedSinceLastRequest = false
    }

    /** A touch-up ends the stroke; with recognition after input, the ink is then recognized. */
    fun addNewTouchEvent(event: ScribbleTouchEventV2) {
        strokeBuilder.addPoint(event.point)
        if (event.touchUp) {
            inkBuilder.addStroke(strokeBuilder.build())
            strokeBuilder = Ink.Stroke.builder()
            stateChangedSinceLastRequest = true
            if (triggerRecognitionAfterInput) recognize()
        }
    }

    /** Recognizes the ink drawn so far; nothing happens without new ink or a recognizer. */
    fun recognize() {
        if (!stateChangedSinceLastRequest) return
        val recognizer = modelManager.recognizer ?: run {
            setStatus(StatusInfo(Status.ERROR, "Recognizer not set", R.string.error_message_errorOccured))
            return
        }
        stateChangedSinceLastRequest = false
        recognitionTask?.cancel()
        val task = RecognitionTask(recognizer, inkBuilder.build())
        recognitionTask = task
        task.run().addOnSuccessListener {
            val result = task.result() ?: return@addOnSuccessListener
            content.add(result)
            if (clearCurrentInkAfterRecognition) resetCurrentInk()
            contentChangedListener?.onContentChanged()
        }
    }
}

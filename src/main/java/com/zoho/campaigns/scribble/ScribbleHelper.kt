/*
 * Connects a stylus drawing view to a StrokeManager for handwriting recognition. setData checks
 * for a stylus device, stores the network flag, wires the touch listener and activates the en-US
 * model. Touch events then flow into the stroke manager. When its content changes, the latest
 * recognised text goes to the callback and the view is cleared. On an error status, the view and
 * the current ink are reset.
 */
package com.zoho.campaigns.scribble

import android.content.Context
import android.hardware.input.InputManager
import android.view.InputDevice
import android.widget.Toast
import com.google.android.gms.tasks.Tasks
import com.zoho.campaigns.scribble.ink.ScribbleTouchEventV2
import com.zoho.campaigns.scribble.ink.ScribbleView
import com.zoho.campaigns.scribble.ink.StrokeManager

class ScribbleHelper : ScribbleView.ScribbleTouchEventListener, StrokeManager.DownloadedModelsChangedListener,
    StrokeManager.ContentChangedListener, StrokeManager.StatusChangedListener {

    private val defaultLanguage = "en-US"
    private lateinit var drawingView: ScribbleView
    private lateinit var baseCallback: BaseScribbleCallback
    private var strokeManager = StrokeManager()
    /**
     * Read once in setData and never refreshed, so later connectivity changes do not trigger a
     * model download.
     */
    private var isNetworkAvailable : Boolean = false

    private fun onLanguageSelected(selectedLanguageModel: String) {
        strokeManager.setActiveModel(selectedLanguageModel)
        strokeManager.updateStatusToInitializing()
        // The status is set to ready only when the model is already present. A missing model
        // starts a download only if the network was available during setData. The returned task is
        // not kept.
        strokeManager.modelManager.checkIsModelDownloaded().onSuccessTask {
            if (!it) {
                if (isNetworkAvailable)
                    strokeManager.download {

                    }
                return@onSuccessTask Tasks.forResult("Model not downloaded yet")
            } else {
                strokeManager.updateStatusToReady()
                return@onSuccessTask Tasks.forResult("Model downloaded")
            }
        }
    }

    fun setData(
        _drawingView: ScribbleView,
        baseCallback: BaseScribbleCallback,
        context: Context,
        hasNetwork: () -> Boolean
    ){
        //Check if the device supports Stylus
        if(!isSupportsStylus(context))
            // Returning here leaves drawingView and baseCallback uninitialised and registers no
            // listeners. Reading those lateinit fields later would throw
            // UninitializedPropertyAccessException.
            return

        this.isNetworkAvailable = hasNetwork()
        this.drawingView = _drawingView
        this.baseCallback = baseCallback

        this.drawingView.setScribbleTouchEventListener(this)

        //Use the default language
        val lastSelectLanguage = defaultLanguage
        onLanguageSelected(lastSelectLanguage)

        initializeStrokeManager()

    }


    //Main instance to be used for receive, process Stylus event to get ink recognition
    private fun initializeStrokeManager() {
        strokeManager.setStatusChangedListener(this)
        strokeManager.setContentChangedListener(this)
        strokeManager.setDownloadedModelsChangedListener(this)
        strokeManager.setClearCurrentInkAfterRecognition(true)
        strokeManager.setTriggerRecognitionAfterInput(true)
        strokeManager.refreshDownloadedModelsStatus()
    }

    override fun onScribbleTouchEvent(scribbleTouchEvent: ScribbleTouchEventV2?) {
        if (scribbleTouchEvent != null) {
             strokeManager.addNewTouchEvent(scribbleTouchEvent)
        }
    }

    override fun disallowInterceptTouchEvent(isDisable: Boolean) {
        drawingView.parent.requestDisallowInterceptTouchEvent(isDisable)
    }

    override fun onDownloadedModelsChanged(downloadedLanguageTags: Set<String>) {}

    override fun onContentChanged() {
        // Only the last content entry is forwarded. For example, with three entries, the text at
        // index 2 is sent.
        if (strokeManager.content.size>0){
            updateRecognizedWords(strokeManager.content[strokeManager.content.size-1].text)
        }
    }

    private fun updateRecognizedWords(word : String){
        // The view is cleared before the word is delivered to the callback.
        drawingView.clearContentWithAnimation()
        baseCallback.onRecognisedWords(word)
    }

    override fun onStatusChanged() {
        val status = strokeManager.status
        when (status.status) {
            StrokeManager.Status.ERROR -> {
                // Both the drawn strokes and the pending ink are discarded so recognition restarts
                // cleanly. intMsg is a string resource id, and a toast is shown only when it is
                // non-null.
                drawingView.clear()
                strokeManager.resetCurrentInk()
                status.intMsg?.let {
                    Toast.makeText(drawingView.context,drawingView.context.getString(it),Toast.LENGTH_SHORT).show()
                }
            }
            else -> {}
        }
    }

    private fun isSupportsStylus(context: Context): Boolean{
        val mIm = context.getSystemService(Context.INPUT_SERVICE) as InputManager
        for (id in mIm.inputDeviceIds){
            val device = mIm.getInputDevice(id)
            if (device != null) {
                // Either stylus source qualifies. `or` evaluates both checks. Ids whose device is
                // no longer available return null and are skipped.
                if (device.supportsSource(InputDevice.SOURCE_STYLUS) or device.supportsSource(InputDevice.SOURCE_BLUETOOTH_STYLUS)){
                    return true
                }
            }
        }
        return false
    }

}

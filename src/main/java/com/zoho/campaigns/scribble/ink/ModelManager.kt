package com.zoho.campaigns.scribble.ink

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.MlKitException
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.vision.digitalink.DigitalInkRecognition
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModelIdentifier
import com.google.mlkit.vision.digitalink.DigitalInkRecognizer
import com.google.mlkit.vision.digitalink.DigitalInkRecognizerOptions

/**
 * Holds the handwriting model of the selected language and its recognizer, and downloads the
 * model through the ML Kit model manager.
 */
class ModelManager {

    private var model: DigitalInkRecognitionModel? = null

    /** Null until a model of a known language is set. */
    var recognizer: DigitalInkRecognizer? = null
        private set

    private val remoteModelManager = RemoteModelManager.getInstance()

    /** Selects the model of the language tag; an unknown tag leaves no model and no recognizer. */
    fun setModel(languageTag: String): String {
        recognizer?.close()
        recognizer = null
        model = null
        val identifier = try {
            DigitalInkRecognitionModelIdentifier.fromLanguageTag(languageTag)
        } catch (e: MlKitException) {
            null
        } ?: return "No model for language: $languageTag"
        model = DigitalInkRecognitionModel.builder(identifier).build()
        recognizer = DigitalInkRecognition.getClient(DigitalInkRecognizerOptions.builder(model!!).build())
        return "Model set for language: $languageTag"
    }

    /** Resolves to false when no model is set. */
    fun checkIsModelDownloaded(): Task<Boolean> {
        val current = model ?: return Tasks.forResult(false)
        return remoteModelManager.isModelDownloaded(current)
    }

    /** Downloads the selected model; resolves to a message saying what happened. */
    fun download(): Task<String> {
        val current = model ?: return Tasks.forResult("Model not selected.")
        return remoteModelManager.download(current, DownloadConditions.Builder().build())
            .onSuccessTask { Tasks.forResult("Model download succeeded.") }
    }

    /** The language tags of every model already on the device. */
    fun getDownloadedModelLanguages(): Task<Set<String>> {
        return remoteModelManager.getDownloadedModels(DigitalInkRecognitionModel::class.java)
            .onSuccessTask { models ->
                Tasks.forResult(models.orEmpty().mapNotNull { it.modelIdentifier?.languageTag }.toSet())
            }
    }
}

package com.zoho.campaigns.scribble.ink

import android.content.res.Resources
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModelIdentifier
import java.util.Locale

object LanguageListProvider {

    // Helper function to populate the language list
    fun populateLanguageList(): List<ModelLanguageContainer> {
        // Every model starts at priority Int.MIN_VALUE, so models without a matching device locale
        // sort after all matched ones.
        val languageContainerList = getAllSupportedModels()
        val deviceLanguages = getDeviceLanguages()

        languageContainerList.forEach {
            // Tags must match exactly, so "en-US" does not match "en".
            if (deviceLanguages.contains(it.languageTag)) {
                val userSelectionPriority = deviceLanguages.indexOf(it.languageTag)
                // Earlier device locales rank higher. With three locales, the first gets 3 and the
                // third gets 1.
                it.priority = deviceLanguages.size - userSelectionPriority
            }
        }
        return languageContainerList.sorted()
    }

    /**
     * Get the list of all supported Digital Ink models.
     */
    private fun getAllSupportedModels(): List<ModelLanguageContainer> {
        val languageList: MutableSet<ModelLanguageContainer> = mutableSetOf()
        for (modelIdentifier in DigitalInkRecognitionModelIdentifier.allModelIdentifiers()) {
            // Adds the language name for the current locale, e.g. "Spanish".
            var label = Locale(modelIdentifier.languageSubtag).displayName

            if (modelIdentifier.regionSubtag != null) {
                // Adds the subtag formatted as "(US)" to the label.
                label += " (" + modelIdentifier.regionSubtag + ")"
            }

            if (modelIdentifier.scriptSubtag != null) {
                // Adds the script subtag formatted as e.g. ", Latin Script" to the label.
                label += ", " + modelIdentifier.scriptSubtag + " Script"
            }

            languageList.add(
                ModelLanguageContainer.createModelContainer(
                    label,
                    modelIdentifier.languageTag
                )
            )
        }
        return languageList.sorted().toList()
    }

    /**
     * Get the list of language tags supported for the current locale and also the order
     * in which the user prefers.
     */
    private fun getDeviceLanguages(): List<String> {
        // Index 0 is the user's most preferred locale. The priority ranking depends on this order.
        val languagesList = mutableListOf<String>()
        val configuration = Resources.getSystem().configuration
        for (i in 0 until configuration.locales.size()) {
            val languageTag = configuration.locales.get(i).toLanguageTag()
            languagesList.add(languageTag)
        }
        return languagesList
    }
}

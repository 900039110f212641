/*
 * Holds a recognition model's label and language tag with a mutable priority and downloaded flag;
 * sorting puts higher priority first, then orders labels alphabetically.
 */
package com.zoho.campaigns.scribble.ink

class ModelLanguageContainer(
    val label: String,
    val languageTag: String,
    var priority: Int = Int.MIN_VALUE, // Higher value gets prioritized.
    var downloaded: Boolean = false
) : Comparable<ModelLanguageContainer> {
    companion object {
        fun createModelContainer(
            label: String,
            languageTag: String,
        ): ModelLanguageContainer {
            return ModelLanguageContainer(label, languageTag)
        }
    }

    override fun compareTo(other: ModelLanguageContainer): Int {
        // The arguments are swapped so priority 3 sorts before 1, and unset entries fall last.
        val c = other.priority.compareTo(priority)
        if (c == 0) {
            return label.compareTo(other.label)
        }
        return c
    }
}

/*
 * Keeps scribble settings in the private "scribble_data" shared preferences file. These are the
 * selected language tag, which is null until set, and whether the draw hint was dismissed, which
 * is false by default. Writes use apply, so they are committed asynchronously.
 */
package com.zoho.campaigns.scribble

import android.content.Context

object ScribblePrefs {

    private const val SCRIBBLE_DATA_PREFERENCE_FILE_NAME = "scribble_data"
    private const val SELECTED_LANGUAGE_TAG = "selectedLanguageTag"
    private const val DRAW_HINT_DISMISSED = "drawHintDismissed"

    fun getSelectedLanguageTag(context: Context): String? {
        return context.getSharedPreferences(SCRIBBLE_DATA_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
            .getString(SELECTED_LANGUAGE_TAG, null)
    }

    fun getDrawHintDismissed(context: Context): Boolean {
        return context.getSharedPreferences(SCRIBBLE_DATA_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
            .getBoolean(DRAW_HINT_DISMISSED, false)
    }

    fun setSelectedLanguageTag(context: Context, selectedLanguageTag: String) {
        context.getSharedPreferences(SCRIBBLE_DATA_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(SELECTED_LANGUAGE_TAG, selectedLanguageTag)
            .apply()
    }

    /**
     * Removes every key in the file, so both getters fall back to their defaults afterwards.
     */
    fun clear(context: Context) {
        context.getSharedPreferences(SCRIBBLE_DATA_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()
    }
}

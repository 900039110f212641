/*
 * Holds the default SharedPreferences. init must run before getString, because the lateinit field
 * is unset until then.
 */
package com.zoho.campaigns.util

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

object PrefManager {

    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        // Later calls keep the first instance and ignore the new context.
        if (!::preferences.isInitialized) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context)
        }
    }

    fun getString(key: String, fallback: String = "") : String? {
        return preferences.getString(key, fallback)
    }
}

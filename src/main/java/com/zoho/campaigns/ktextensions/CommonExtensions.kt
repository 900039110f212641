/*
 * Shorthand SharedPreferences helpers for batched edits and for reads with fixed defaults.
 */
package com.zoho.campaigns.ktextensions

import android.content.SharedPreferences

/**
 * Applies every change made in func in one asynchronous write.
 */
inline fun SharedPreferences.editPreference(func: SharedPreferences.Editor.() -> Unit) {

    edit().apply {

        func()
    }.apply()
}

fun SharedPreferences.getString(key: String) : String = (this as android.content.SharedPreferences).getString(key, "")!!

fun SharedPreferences.getBoolean(key: String) : Boolean = (this as android.content.SharedPreferences).getBoolean(key, false)

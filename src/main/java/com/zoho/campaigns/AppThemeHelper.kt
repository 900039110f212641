/*
 * Decides whether the app is dark from a night-mode int stored in shared preferences. When the
 * stored value is not an explicit yes or no, it falls back to the device's current UI mode.
 * applyThemePreference passes a chosen mode straight to AppCompatDelegate.
 */
package com.zoho.campaigns

import android.content.Context
import android.content.res.Configuration
import android.os.Build

import androidx.appcompat.app.AppCompatDelegate

import com.zoho.campaigns.util.SharedPreferenceManager

object AppThemeHelper {
    /**
     * Preference key under which the night-mode int is stored and read.
     */
    const val THEME_PREFERENCE = "theme_preference"
    const val LIGHT_THEME = "light_theme"
    const val DARK_THEME = "dark_theme"
    const val DEFAULT = "default"

    fun isDarkTheme(context: Context = BaseApplication.baseApplication): Boolean {
        // When nothing is stored under the key, the API-dependent default from
        // getSystemThemePreference is used instead.
        val themeValue = SharedPreferenceManager
            .getSharedPreference(context)
            .getInt(THEME_PREFERENCE, getSystemThemePreference())
        // Any other value, such as follow-system or auto-battery, is resolved by masking uiMode
        // with UI_MODE_NIGHT_MASK and comparing it with UI_MODE_NIGHT_YES.
        return when (themeValue) {
            AppCompatDelegate.MODE_NIGHT_YES -> true
            AppCompatDelegate.MODE_NIGHT_NO -> false
            else -> {
                ((context.resources.configuration.uiMode
                        and Configuration.UI_MODE_NIGHT_MASK)
                        == Configuration.UI_MODE_NIGHT_YES)
            }
        }
    }

    fun applyThemePreference(themePref: Int) {
        AppCompatDelegate.setDefaultNightMode(themePref)
    }

    fun getSystemThemePreference(): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // MODE_NIGHT_NO is 1 and MODE_NIGHT_FOLLOW_SYSTEM is -1, so 1 or -1 gives -1, which is
            // exactly MODE_NIGHT_FOLLOW_SYSTEM.
            return AppCompatDelegate.MODE_NIGHT_NO or AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        // Below API 29 (Q), the default is auto-battery.
        return AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
    }
}

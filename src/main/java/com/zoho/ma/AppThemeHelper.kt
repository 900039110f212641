/*
 * Reads the saved night-mode setting from a SharedPreferences instance supplied by Koin, and
 * applies or interprets it through AppCompatDelegate. isDarkTheme takes MODE_NIGHT_YES and
 * MODE_NIGHT_NO at their word and leaves any other stored mode to the device's current UI
 * configuration.
 */
package com.zoho.ma

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.StringQualifier

object AppThemeHelper : KoinComponent {
    const val THEME_PREFERENCE = "theme_preference"
    const val LIGHT_THEME = "light_theme"
    const val DARK_THEME = "dark_theme"
    const val DEFAULT = "default"

    /**
     * Resolved once, on first use of the object, so Koin must already hold a SharedPreferences
     * bound under this qualifier.
     */
    private val sharedPreferences: SharedPreferences =
        getKoin().get(StringQualifier("com.zoho.campaigns_preferences"))

    /**
     * Following the system setting is available from Android 10 (Q); older devices fall back to
     * battery-saver-driven night mode.
     */
    fun getSystemThemePreference(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        } else {
            AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
        }
    }

    fun isDarkTheme(context: Context = getKoin().get()): Boolean {
        // When nothing is stored, the default from getSystemThemePreference applies, and that
        // value lands in the else branch.
        return when (sharedPreferences.getInt(THEME_PREFERENCE, getSystemThemePreference())) {
            AppCompatDelegate.MODE_NIGHT_YES -> true
            AppCompatDelegate.MODE_NIGHT_NO -> false
            // Any other mode follows the current UI configuration
            else -> context.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES
        }
    }

    fun applyThemePreference(themeMode: Int) {
        AppCompatDelegate.setDefaultNightMode(themeMode)
    }
}

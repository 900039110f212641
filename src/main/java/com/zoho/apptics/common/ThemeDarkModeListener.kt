package com.zoho.apptics.common

/** Told when the Apptics screens switch between light and dark mode (AppticsSettings.darkModeStateListener). */
interface ThemeDarkModeListener {
    fun onDarkModeChanged(isDarkModeEnabled: Boolean)
}

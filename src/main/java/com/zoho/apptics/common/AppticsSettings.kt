package com.zoho.apptics.common

import androidx.annotation.StyleRes
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.quartz.Quartz
import com.zoho.quartz.ui.theme.ColorScheme
import com.zoho.quartz.ui.theme.QuartzTheme
import com.zoho.quartz.ui.theme.UiMode
import java.util.Locale
import kotlin.jvm.functions.Function1

/**
 * @suppress
 *
 * `AppticsSettings` is a singleton  object which contains all methods to set optional requirements for
 * tracking data. The app can use these methods to set up different behaviours.
 *
 *
 * Provides an optimal approach for the customer to set the properties of the SDK.
 *
 */
object AppticsSettings {

    /**
     * This only ever sets the flag to true; this object offers no call that clears it.
     */
    fun enableDynamicTheming() {
        AppticsModule.dynamicTheming = true
    }

    /**
     * This method is used to set your particular theme resource.
     *
     * @param themeRes the style resource to use.
     *
     */
    fun setThemeRes(@StyleRes themeRes: Int) {
        AppticsModule.themeRes = themeRes
    }

    /**
     * This method is used to set your particular popup theme resource.
     *
     * @param popupThemeRes the style resource to use for popups.
     *
     */
    fun setPopupThemeRes(@StyleRes popupThemeRes: Int) {
        AppticsModule.popupThemeRes = popupThemeRes
    }

    /**
     * This method is used to set the status bar appearance.
     *
     * @param statusBar true if the statusbar theming is needed.
     *
     */
    fun setStatusBarAppearance(statusBar: Boolean) {
        AppticsModule.statusBarAppearance = statusBar
    }

    /**
     * @suppress
     *
     * This method is used to set the locale used by the SDK.
     *
     * @param locale The locale in which the language specific contents are shown.
     *
     */
    fun setLocale(locale: Locale) {
        AppticsModule.locale = locale
    }

    /**
     * @suppress
     *
     * Used to enable or disable single app screen recording.
     *
     * @param isEnabled true to enable single app screen recording.
     *
     */
    fun setSingleAppScreenRecordingStatus(isEnabled: Boolean) {
        AppticsModule.singleAppRecordingState = isEnabled
    }


    /**
     * This method is used to create a listener dark mode changes.
     *
     * @param isDarkMode A callback function which gets called when the dark mode changes.
     *
     */
    fun darkModeStateListener(isDarkMode: Function1<Any?, Any?>) {
        // Each call replaces the listener set before, so only the latest callback receives dark
        // mode changes.
        themeDarkModeListener = object : ThemeDarkModeListener {
            override fun onDarkModeChanged(isDarkModeEnabled: Boolean) {
                isDarkMode.invoke(isDarkModeEnabled)
            }
        }
    }

    /**
     * Sets the theme for the screen recording module.
     *
     * @param lightColorScheme Color scheme to be applied in light mode.
     * @param darkColorScheme Color scheme to be applied in dark mode.
     * @param uiMode Determines whether to use light theme, dark theme, or follow the system setting.
     */
    fun setScreenRecordingModuleTheme(lightColorScheme: ColorScheme, darkColorScheme: ColorScheme, uiMode: UiMode) {
        // Both color schemes are passed together so the theme can switch between them when uiMode
        // resolves to light or dark.
        Quartz.setTheme(QuartzTheme(lightColorScheme, darkColorScheme, uiMode))
    }

    /**
     * @suppress
     *
     * api to set user tracking state as user prompt or deny.
     *
     */
    fun setTrackingStatus(trackingState: AppticsTrackingState) {
        // Only the enum's raw value is stored, and getTrackingStatus maps it back to an
        // AppticsTrackingState.
        AppticsCoreGraph.appticsDeviceTrackingState.currentTrackingState = trackingState.value
    }

    // Falls back to UNKNOWN when the stored value matches no state.
    fun getTrackingStatus(): AppticsTrackingState {
        val currentTrackingState = AppticsCoreGraph.appticsDeviceTrackingState.currentTrackingState
        return AppticsTrackingState.values().find { item ->
            item.value == currentTrackingState
        } ?: AppticsTrackingState.UNKNOWN
    }

    /**
     * Stays null until darkModeStateListener is called, so readers must handle null. Being a
     * public var, it can also be set or cleared directly.
     */
    var themeDarkModeListener: ThemeDarkModeListener? = null
}

// Stand-in for the screen-recording library's theme types (com.zoho.quartz.ui.theme), which are
// not served: the colours of its screens in light and dark mode, and which mode applies.
package com.zoho.quartz.ui.theme

data class ColorScheme(
    val primary: Int,
    val onPrimary: Int,
    val background: Int,
    val onBackground: Int,
)

enum class UiMode { LIGHT, DARK, SYSTEM }

data class QuartzTheme(val lightColorScheme: ColorScheme, val darkColorScheme: ColorScheme, val uiMode: UiMode)

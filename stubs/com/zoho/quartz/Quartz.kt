// Stand-in for the screen-recording library's entry point (com.zoho.quartz.Quartz), which is not
// served: it keeps the theme that the analytics settings hand it; no recording is made.
package com.zoho.quartz

import com.zoho.quartz.ui.theme.QuartzTheme

object Quartz {
    var theme: QuartzTheme? = null
        private set

    fun setTheme(theme: QuartzTheme) {
        this.theme = theme
    }
}

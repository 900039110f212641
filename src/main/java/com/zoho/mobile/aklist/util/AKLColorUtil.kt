/*
 * Resolves an AKLColor to a color int, choosing the night-mode variant when the isDarkMode
 * resource flag is set.
 */
package com.zoho.mobile.aklist.util

import android.content.Context
import com.zoho.mobile.aklist.R
import com.zoho.mobile.aklist.model.AKLColor

internal object AKLColorUtil {
    fun getColorForTheme(context: Context, aklColor: AKLColor): Int {
        return when (aklColor) {
            is AKLColor.AKLColorInt -> {
                // A null nightModeColor falls back to the day color even in dark mode.
                if (context.resources.getBoolean(R.bool.isDarkMode)) aklColor.nightModeColor
                    ?: aklColor.color
                else
                    aklColor.color
            }
            is AKLColor.AKLColorRes -> {
                context.getColor(aklColor.colorRes)
            }
        }
    }
}

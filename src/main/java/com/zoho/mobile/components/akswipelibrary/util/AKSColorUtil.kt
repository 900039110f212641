/*
 * Resolves an AKSColor to a color int for the current theme; an int color switches to its night
 * variant when the isDarkMode boolean resource is true.
 */
package com.zoho.mobile.components.akswipelibrary.util

import android.content.Context
import com.zoho.mobile.components.akswipelibrary.R
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSColor

object AKSColorUtil {
    fun getColorForTheme(context: Context, aksColor: AKSColor): Int {
        return when (aksColor) {
            is AKSColor.AKSColorInt -> {
                if (context.resources.getBoolean(R.bool.isDarkMode)) {
                    // With no night color given, dark mode falls back to the day color.
                    aksColor.nightModeColor ?: aksColor.color
                } else {
                    aksColor.color
                }
            }

            is AKSColor.AKSColorRes -> {
                context.getColor(aksColor.colorRes)
            }
        }
    }
}

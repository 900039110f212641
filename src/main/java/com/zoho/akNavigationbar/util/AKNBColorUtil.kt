/*
 * Turns an AKNBColor into a colour int. For resolved ints it picks the night colour only when the
 * isDarkMode resource flag is true.
 */
package com.zoho.akNavigationbar.util

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.zoho.akNavigationbar.R

internal object AKNBColorUtil{

    @ColorInt
    fun getColorForTheme(context: Context,akColor: AKNBColor): Int {
        return when (akColor) {
            is AKNBColor.AKNBColorInt -> {
                // A dark-mode lookup with no nightModeColor falls back to color, so
                // AKNBColorInt(c) returns c in both modes.
                if (context.resources.getBoolean(R.bool.isDarkMode)) akColor.nightModeColor ?: akColor.color
                else akColor.color
            }

            is AKNBColor.AKNBColorRes -> {
                ContextCompat.getColor(context, akColor.colorRes)
            }
        }
    }
}

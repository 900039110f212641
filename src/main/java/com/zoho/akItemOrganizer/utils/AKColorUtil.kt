/*
 * Resolves an AKColor to a color int for the current theme.
 */
package com.zoho.akItemOrganizer.utils

import android.content.Context

import com.zoho.akItemOrganizer.R

object AKColorUtil {
    fun getColorForTheme(context: Context,akColor: AKColor): Int {
        return when(akColor){
            is AKColor.AKColorInt -> {
                // Reads dark mode from the isDarkMode boolean resource; if no night color is set,
                // the day color is used in both modes.
                if (context.resources.getBoolean(R.bool.isDarkMode)) {
                    akColor.nightModeColor ?: akColor.color
                }
                else{
                    akColor.color
                }
            }
            is AKColor.AKColorRes -> {
                context.getColor(akColor.colorRes)
            }
        }
    }
}

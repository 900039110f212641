/*
 * Turns a DFColor into a colour int for the current theme. Raw colour ints pick their night
 * variant from the isDarkMode boolean resource, while colour resources are resolved by the
 * platform.
 */
package com.zoho.displayfields.util

import android.content.Context
import com.zoho.displayfields.R
import com.zoho.displayfields.helper.DFColor
import com.zoho.displayfields.helper.DFColorInt
import com.zoho.displayfields.helper.DFColorRes

object DFColorUtil {
    fun getColorForTheme(context: Context, dfColor: DFColor): Int {
        return when (dfColor) {
            is DFColorInt -> {
                if (context.resources.getBoolean(R.bool.isDarkMode)) {
                    // A missing night colour falls back to the day colour.
                    dfColor.nightModeColor ?: dfColor.color
                } else {
                    dfColor.color
                }
            }

            is DFColorRes -> {
                // The platform picks the colour variant that matches the current configuration.
                context.getColor(dfColor.colorRes)
            }
        }
    }
}

/*
 * Applies a DFTextStyle to a TextView. A style resource goes through setTextAppearance, while a
 * property set applies only its non-null fields: colour resolved for the theme through
 * DFColorUtil, size in sp, typeface, then style.
 */
package com.zoho.displayfields.util

import android.util.TypedValue
import android.widget.TextView

fun TextView.setDFTextStyle(dfTextStyle: DFTextStyle) {
    when (dfTextStyle) {
        is DFTextStyle.DFTextStyleProperties -> {
            dfTextStyle.textColor?.let { textColor ->
                setTextColor(DFColorUtil.getColorForTheme(context, textColor))
            }
            // Sp units scale the size with the user's font-size setting.
            dfTextStyle.textSizeInSp?.let { textSizeInSp ->
                setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeInSp)
            }
            dfTextStyle.typeface?.let { typeface ->
                this.typeface = typeface
            }
            // Applied after typeface, using the given typeface (or the default when none) as the base.
            dfTextStyle.textStyle?.let { textStyle ->
                setTypeface(dfTextStyle.typeface, textStyle)
            }
        }

        is DFTextStyle.DFTextStyleRes -> {
            setTextAppearance(dfTextStyle.styleRes)
        }
    }
}

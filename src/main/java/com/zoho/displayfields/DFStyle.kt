/*
 * Holds optional text, icon and background styling for a display field.
 */
package com.zoho.displayfields

import android.graphics.Typeface
import androidx.annotation.DrawableRes
import com.zoho.displayfields.helper.DFBackground
import com.zoho.displayfields.helper.DFColor

/**
 * Every field defaults to null except iconRes, so a style with no arguments still names a default
 * icon.
 */
data class DFStyle(
    val textColor: DFColor? = null,
    val typeface: Typeface? = null,
    val textStyle: Int? = null,
    val background: DFBackground? = null,
    val iconColor: DFColor? = null,
    @DrawableRes
    val iconRes: Int? = R.drawable.no_icon_default
)

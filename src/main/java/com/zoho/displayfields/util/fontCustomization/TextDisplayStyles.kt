/*
 * Holds one text style: size, color, style int, an optional typeface and an optional text
 * appearance.
 */
package com.zoho.displayfields.util.fontCustomization

import android.graphics.Typeface
import com.zoho.displayfields.helper.DFColor

data class TextDisplayStyles(
    val textSize: Float,
    val textColor: DFColor,
    val textStyle: Int,
    val typeface: Typeface?,
    val textAppearance: Int?)

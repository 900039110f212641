/*
 * Holds a label's text with an optional size, color, style and typeface; scaling with the user's
 * font size is on by default.
 */
package com.zoho.akNavigationbar.util

import android.graphics.Typeface

data class AKNBText(
    val text: String,
    val textSizeInSp: Float? = null,
    val textColor: AKNBColor? = null,
    val textStyle: Int? = null,
    val typeface: Typeface? = null,
    val supportsDynamicFontSize: Boolean = true
)

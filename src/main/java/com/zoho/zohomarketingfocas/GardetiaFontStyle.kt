/*
 * Holds a text size in sp, an optional typeface and a weight or style.
 */
package com.zoho.zohomarketingfocas

import android.graphics.Typeface

data class GardetiaFontStyle(
    val textSizeInSp: Int,
    val typeface: Typeface?,
    val weightOrTextStyle: WeightOrTextStyle
)

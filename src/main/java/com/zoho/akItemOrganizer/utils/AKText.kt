/*
 * Holds display text plus optional size in sp, color, style and typeface, with null meaning unset.
 */
package com.zoho.akItemOrganizer.utils

import android.graphics.Typeface

data class AKText(
    val text: String,
    val textSizeInSp: Float? = null,
    val textColor: AKColor? = null,
    val textStyle: Int? = null,
    val typeface: Typeface? = null,
    val supportsDynamicFontSize: Boolean = true,
)

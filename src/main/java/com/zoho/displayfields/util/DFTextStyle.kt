/*
 * Describes text styling either as a single style resource or as a set of optional properties,
 * each null property leaving that attribute unchanged.
 */
package com.zoho.displayfields.util

import android.graphics.Typeface
import androidx.annotation.StyleRes
import com.zoho.displayfields.helper.DFColor

sealed interface DFTextStyle {
    data class DFTextStyleRes(@StyleRes val styleRes: Int) : DFTextStyle

    data class DFTextStyleProperties(
        val textSizeInSp: Float? = null,
        val textColor: DFColor? = null,
        val typeface: Typeface? = null,
        val textStyle: Int? = null,
    ) : DFTextStyle
}

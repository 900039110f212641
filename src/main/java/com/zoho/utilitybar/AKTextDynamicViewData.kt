/*
 * Wraps an AKText as AKDynamicViewData, with color and style resources defaulting to chip-label
 * resources.
 */
package com.zoho.utilitybar

import androidx.annotation.ColorRes
import androidx.annotation.StyleRes

data class AKTextDynamicViewData(
    val text: AKText,
    @ColorRes val textColor: Int = R.color.ak_chip_label_text_color,
    @StyleRes val textStyle: Int = R.style.ak_chip_label_text_style
): AKDynamicViewData

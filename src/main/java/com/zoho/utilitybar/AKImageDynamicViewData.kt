/*
 * Chip content shown as an image, with an optional tint.
 */
package com.zoho.utilitybar

import androidx.annotation.ColorInt

data class AKImageDynamicViewData(
    val image: AkImageUIModel,

    @ColorInt
    val imageTint: Int? = null
) : AKDynamicViewData

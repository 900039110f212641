@file:JvmName("AkImageUIModelKt")

package com.zoho.utilitybar

import android.view.ViewGroup
import android.widget.ImageView

/**
 * The view must already have layout params: a null value throws when its width is set below.
 */
internal fun ImageView.setAKImageUIModel(uiModel: AkImageUIModel) {
    val dimension = uiModel.size?.let { context.resources.getDimensionPixelSize(it) }

    val layoutParams = layoutParams.apply {
        // One dimension sets both width and height, so a sized icon is always square; without one,
        // both wrap content.
        width = dimension ?: ViewGroup.LayoutParams.WRAP_CONTENT
        height = dimension ?: ViewGroup.LayoutParams.WRAP_CONTENT
    }
    this.layoutParams = layoutParams

    /*
    This condition ensures scaleType is set only when the size dimension is explicitly provided in the model objects.
    otherwise will retain the XML-defined attribute
    */
    if (dimension != null) {
        scaleType = uiModel.scaleType
    }

    setImageResource(uiModel.imageRes)

    // Request a fresh layout pass once the new image is set
    post { requestLayout() }
}

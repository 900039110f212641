/*
 * Describes an image by drawable resource, with an optional size resource and a scale type that is
 * applied only when a size is given.
 */
package com.zoho.utilitybar

import android.widget.ImageView

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes

data class AkImageUIModel(
    @DrawableRes val imageRes: Int,
    @DimenRes val size: Int? = null,
    val scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
)

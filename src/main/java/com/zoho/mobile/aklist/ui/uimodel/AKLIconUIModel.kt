/*
 * Bundles optional icon styling: width and height in dp, icon color, per-side padding through
 * AKLPaddingInDp, and an ImageView scale type, all null by default.
 */
package com.zoho.mobile.aklist.ui.uimodel

import android.widget.ImageView
import com.zoho.mobile.aklist.model.AKLColor

data class AKLIconUIModel(
    val widthInDp: Float? = null,
    val heightInDp: Float? = null,
    val iconColor: AKLColor? = null,
    val iconPaddingInDp: AKLPaddingInDp? = null,
    val scaleType: ImageView.ScaleType? = null,
)

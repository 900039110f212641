/*
 * An icon is a resource id, a Drawable or a Bitmap; the first two can also carry an optional
 * ImageView scale type.
 */
package com.zoho.akItemOrganizer.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

sealed class AKIcon {
    data class AKIconRes(val iconResId: Int, val scaleType: ImageView.ScaleType? = null) : AKIcon()
    data class AKIconDrawable(val iconDrawable: Drawable, val scaleType: ImageView.ScaleType? = null) : AKIcon()
    data class AKIconBitmap(val bitmap: Bitmap) : AKIcon()


}

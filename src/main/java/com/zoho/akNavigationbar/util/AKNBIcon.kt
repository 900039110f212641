/*
 * Describes an icon as a resource id, a Drawable or a Bitmap. Only the first two carry an optional
 * scale type.
 */
package com.zoho.akNavigationbar.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

sealed class AKNBIcon{
    data class AKNBIconRes(val iconResId: Int,val scaleType: ImageView.ScaleType? = null): AKNBIcon()
    data class AKNBIconDrawable(val iconDrawable: Drawable, val scaleType: ImageView.ScaleType? = null): AKNBIcon()
    data class AKNBIconBitmap(val bitmap: Bitmap): AKNBIcon()
}

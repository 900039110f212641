/*
 * Three ways to describe a view background: a DFColor, a drawable resource id, or a Drawable with
 * an optional dark-mode variant.
 */
package com.zoho.displayfields.helper

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes

sealed interface DFBackground {
    data class DFBackgroundColor(val color: DFColor) : DFBackground
    data class DFBackgroundResId(@DrawableRes val resId: Int) : DFBackground
    data class DFBackgroundDrawable(
        val drawable: Drawable,
        val darkModeDrawable: Drawable? = null,
    ) : DFBackground
}

/*
 * Lets callers give a colour either as a resolved int with an optional night variant or as a
 * resource id.
 */
package com.zoho.akNavigationbar.util

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

sealed class AKNBColor{
    data class AKNBColorInt(
        @ColorInt
        val color: Int, @ColorInt val nightModeColor: Int? = null
    ): AKNBColor()
    data class AKNBColorRes(
        @ColorRes
        val colorRes: Int
    ): AKNBColor()
}

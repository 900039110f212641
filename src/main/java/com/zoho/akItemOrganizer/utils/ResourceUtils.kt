/*
 * Looks up drawables and colors from the context's resources with no theme, so theme attributes
 * inside those resources are not resolved.
 */
package com.zoho.akItemOrganizer.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

internal object ResourceUtils {

    fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? {
        return context.resources.getDrawable(id, null)
    }

    fun getColor(context: Context, @ColorRes id: Int): Int {
        return context.resources.getColor(id, null)
    }

}

/*
 * Extension functions apply AKL model objects to views as backgrounds, icons and strokes. Color
 * backgrounds are built by DrawableBuilder, which picks the ripple variant only when a ripple
 * color is given. Drawable variants choose their dark-mode alternative from the isDarkMode
 * resource flag. setAKLStroke is the shared stroke step that DrawableBuilder calls back into.
 */
package com.zoho.mobile.aklist.util

import com.zoho.mobile.aklist.util.ConvertDpToPixelKt.convertDpToPixel
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import com.zoho.mobile.aklist.R
import com.zoho.mobile.aklist.model.AKLBackground
import com.zoho.mobile.aklist.model.AKLIcon
import com.zoho.mobile.aklist.model.AKLStroke

fun View.setAKLBackground(aklBackground: AKLBackground) {
    when (aklBackground) {
        is AKLBackground.AKLBackgroundColor -> {
            // A null rippleColor gives a plain shape with no touch feedback, while any non-null
            // value adds a ripple, even one equal to the background.
            val drawable =
                if (aklBackground.rippleColor == null)
                    DrawableBuilder.getRectangularRoundedCornerBackground(
                        context,
                        aklBackground.cornerRadiusInDp,
                        aklBackground.backgroundColor,
                        aklBackground.stroke
                    )
                else
                    DrawableBuilder.getRippleRectangularRoundedCornerBackground(
                        context,
                        aklBackground.cornerRadiusInDp,
                        aklBackground.backgroundColor,
                        aklBackground.stroke,
                        aklBackground.rippleColor
                    )
            background = drawable
        }

        is AKLBackground.AKLBackgroundDrawable -> {
            // A null darkModeDrawable falls back to the normal drawable, and that instance is set
            // directly without a copy.
            val d = if (context.resources.getBoolean(R.bool.isDarkMode)) {
                aklBackground.darkModeDrawable ?: aklBackground.drawable
            } else {
                aklBackground.drawable
            }
            background = d
        }

        is AKLBackground.AKLBackgroundRes -> {
            setBackgroundResource(aklBackground.resId)
        }
    }
}

fun ImageView.setAKLIcon(icon: AKLIcon?) {
    when (icon) {
        is AKLIcon.AKLIconDrawable -> {
            val d = if (context.resources.getBoolean(R.bool.isDarkMode)) {
                icon.darkModeDrawable ?: icon.drawable
            } else {
                icon.drawable
            }
            // Set a new mutable instance of the drawable instead of the shared one.
            val mutableDrawable = d.constantState?.newDrawable()?.mutate()
            // If the drawable has no constant state, the result is null and the image is cleared.
            setImageDrawable(mutableDrawable)
        }

        is AKLIcon.AKLIconRes -> {
            setImageResource(icon.resId)
        }
        // A null icon leaves the current image unchanged.
        null -> {}
    }
}

fun GradientDrawable.setAKLStroke(context: Context, aklStroke: AKLStroke) {
    setStroke(
        convertDpToPixel(aklStroke.sizeInDp).toInt(),
        AKLColorUtil.getColorForTheme(context, aklStroke.color)
    )
}

/*
 * Builds rounded-rectangle GradientDrawables, optionally wrapped in a RippleDrawable, from AKL
 * corner, color and stroke models, and also builds thin cursor drawables. Colors go through
 * AKLColorUtil, so dark mode is resolved once when the drawable is built. Strokes go through the
 * setAKLStroke extension from SetAKLUtil. Each call creates new drawables, so callers get their
 * own instances.
 */
package com.zoho.mobile.aklist.util

import com.zoho.mobile.aklist.util.ConvertDpToPixelKt.convertDpToPixel
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import com.zoho.mobile.aklist.model.AKLColor
import com.zoho.mobile.aklist.model.AKLCornerRadius
import com.zoho.mobile.aklist.model.AKLStroke

internal object DrawableBuilder {
    fun getRectangularRoundedCornerBackground(
        context: Context,
        aklCornerRadius: AKLCornerRadius,
        aklColor: AKLColor,
        stroke: AKLStroke? = null,
    ): GradientDrawable {
        val shapeDrawable = GradientDrawable()

        val colorForTheme = AKLColorUtil.getColorForTheme(context, aklColor)
        val topLeftRadius = aklCornerRadius.getTopLeftInPx()
        val topRightRadius = aklCornerRadius.getTopRightInPx()
        val bottomLeftRadius = aklCornerRadius.getBottomLeftInPx()
        val bottomRightRadius = aklCornerRadius.getBottomRightInPx()
        // cornerRadii takes eight values, an x and a y radius for each corner in clockwise order
        // from top left, so each corner repeats its single px value to stay circular.
        shapeDrawable.cornerRadii = floatArrayOf(
            // Top Left Radius
            topLeftRadius, topLeftRadius,
            // Top Right Radius
            topRightRadius, topRightRadius,
            // Bottom Right Radius
            bottomRightRadius, bottomRightRadius,
            // Bottom Left Radius
            bottomLeftRadius, bottomLeftRadius
        )
        shapeDrawable.setColor(colorForTheme)

        // The stroke is optional; with null the shape has no border.
        stroke?.let {
            shapeDrawable.setAKLStroke(context, it)
        }

        return shapeDrawable
    }

    fun getRippleRectangularRoundedCornerBackground(
        context: Context,
        aklCornerRadius: AKLCornerRadius,
        aklColor: AKLColor,
        stroke: AKLStroke? = null,
        rippleColor: AKLColor? = null,
    ): RippleDrawable {
        val colorForTheme = AKLColorUtil.getColorForTheme(context, aklColor)

        val cornerRadii = floatArrayOf(
            // Top Left Radius
            aklCornerRadius.getTopLeftInPx(), aklCornerRadius.getTopLeftInPx(),
            // Top Right Radius
            aklCornerRadius.getTopRightInPx(), aklCornerRadius.getTopRightInPx(),
            // Bottom Right Radius
            aklCornerRadius.getBottomRightInPx(), aklCornerRadius.getBottomRightInPx(),
            // Bottom Left Radius
            aklCornerRadius.getBottomLeftInPx(), aklCornerRadius.getBottomLeftInPx()
        )

        val drawableShape = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            this.cornerRadii = cornerRadii
            setColor(colorForTheme)
            stroke?.let {
                setAKLStroke(context, it)
            }
        }

        // The mask only limits the ripple to the rounded outline, so its opaque white fill serves
        // as coverage and is never shown as a color.
        val rippleMask = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            this.cornerRadii = cornerRadii
            setColor(Color.WHITE)
        }
        // Without a rippleColor the ripple uses the background color itself, so a blue background
        // ripples in the same blue.
        val rippleColorStateList =
            ColorStateList.valueOf(AKLColorUtil.getColorForTheme(context, rippleColor ?: aklColor))

        return RippleDrawable(rippleColorStateList, drawableShape, rippleMask)
    }

    /**
     * The width is given in dp and converted to px, while the zero height leaves the height to
     * whatever draws the drawable.
     */
    fun createCursorDrawable(width: Float, color: Int) = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setSize(convertDpToPixel(width).toInt(), 0)
        setColor(color)
    }
}

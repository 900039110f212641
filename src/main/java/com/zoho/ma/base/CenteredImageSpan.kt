package com.zoho.ma.base

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * A [ImageSpan] subclass that vertically centers the drawable on the text line.
 *
 * ### Alignment Logic
 * The drawable is positioned so its vertical center matches the visual center of the text
 * line. This is computed as:
 * - `centerY = (y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2`
 * - `transY = centerY - drawableHeight / 2`
 *
 * @param drawable The drawable to draw
 * @see android.text.style.ImageSpan
 */
class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    /**
     * Overridden to draw the drawable vertically centered on the text line.
     */
    override fun draw(
        canvas: Canvas, text: CharSequence,
        start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val b: Drawable = drawable
        val fontMetricsInt: Paint.FontMetricsInt = paint.fontMetricsInt
        // Uses bounds.bottom as the height, so bounds must start at 0. Example: y=100, ascent=-30,
        // descent=8 gives centre 89; bottom 20 gives transY 79.
        val transY: Int =
            (y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2 - b.getBounds().bottom / 2
        // save/restore keeps the translation from shifting anything drawn later on the same
        // canvas.
        canvas.save()
        canvas.translate(x, transY.toFloat())
        b.draw(canvas)
        canvas.restore()
    }

}

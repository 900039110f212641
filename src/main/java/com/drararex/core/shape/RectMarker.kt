/*
 * Renders a MarkerShape as a rectangle on the shared presenter canvas, rotated about its left/top
 * corner. The paint's current style chooses whether a fill pass, an outline pass or both run.
 */
package com.drararex.core.shape

import android.graphics.Color
import android.graphics.Paint

import com.drararex.core.presenter.CanvasPresenter

open class RectMarker : IShapeRenderer {
    override fun drawShape(shape: IShape) {
        val markerShape = shape as MarkerShape

        val canvas = CanvasPresenter.plotCanvas ?: return
        val paint = CanvasPresenter.paint ?: return

        // save and restore scope the rotation to this marker, so later drawing on the canvas is
        // unrotated. They do not restore paint settings.
        canvas.save()

        // Rotate the canvas
        canvas.rotate(markerShape.rotationAngle, markerShape.left, markerShape.top)

        // Set Paint
        val originalColor = paint.color
        val originalStyle = paint.style
        // FILL draws only the body, in the paint's current color. STROKE draws only the outline.
        // FILL_AND_STROKE draws both, outline after fill so it sits on top.
        if (originalStyle == Paint.Style.FILL || originalStyle == Paint.Style.FILL_AND_STROKE) {
            paint.color = originalColor
            paint.style = Paint.Style.FILL
            canvas.drawRect(
                markerShape.left,
                markerShape.top,
                markerShape.right,
                markerShape.bottom,
                paint
            )
        }

        if (originalStyle == Paint.Style.STROKE || originalStyle == Paint.Style.FILL_AND_STROKE) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = markerShape.strokeWidth
            // rgbHex must be a string Color.parseColor accepts, or it throws
            // IllegalArgumentException.
            paint.color = Color.parseColor(markerShape.strokeColor.rgbHex)
            // Alpha is set after color because Paint.setColor also replaces the alpha channel.
            paint.alpha = getAndroidAlpha(markerShape.strokeAlpha)

            canvas.drawRect(
                markerShape.left,
                markerShape.top,
                markerShape.right,
                markerShape.bottom,
                paint
            )
        }

        // Restore the canvas to its original state
        canvas.restore()
    }
}

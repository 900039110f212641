/*
 * Draws a MarkerShape as a plain rectangle from its x and y to its right and bottom edges. It can
 * be filled, stroked or both, and is optionally rotated about its top-left corner.
 */
package com.drararex.core.shape

import android.graphics.Color
import android.graphics.Paint
import com.drararex.core.presenter.CanvasPresenter

open class DefaultUnHighlightMarker : IShapeRenderer {

    override fun drawShape(shape: IShape) {
        val canvas = CanvasPresenter.plotCanvas ?: return
        val paint = CanvasPresenter.paint ?: return
        val shapeTemp = shape as MarkerShape
        if (shapeTemp.rotationAngle != 0f) {
            canvas.save()
            // Unlike the thumb marker, this rotates about the corner (x, y), not the centre.
            canvas.rotate(shapeTemp.rotationAngle, shapeTemp.x, shapeTemp.y)
        }
        val paintStyle = getStyle(shapeTemp.style)

        if (paintStyle == Paint.Style.FILL ||
            paintStyle == Paint.Style.FILL_AND_STROKE
        ) {
            paint.style = Paint.Style.FILL
            val x = shapeTemp.x
            val y = shapeTemp.y
            val right = shapeTemp.right
            val bottom = shapeTemp.bottom
            canvas.drawRect(x, y, right, bottom, paint)
        }
        if (paintStyle == Paint.Style.STROKE ||
            paintStyle == Paint.Style.FILL_AND_STROKE
        ) {
            // The stroke rectangle is inset by the stroke width on every side, so with x 0, right
            // 50 and width 2 it runs from 2 to 48. A canvas stroke straddles its edge, so a stroke
            // of that width stays inside the filled area.
            val strokeOffset = shapeTemp.strokeWidth
            val x = shapeTemp.x + strokeOffset
            val y = shapeTemp.y + strokeOffset
            val right = shapeTemp.right - strokeOffset
            val bottom = shapeTemp.bottom - strokeOffset
            paint.style = Paint.Style.STROKE
            paint.color = Color.parseColor(shapeTemp.strokeColor.rgbHex)
            paint.alpha = shapeTemp.strokeAlpha.androidAlpha
            canvas.drawRect(x, y, right, bottom, paint)
        }
        if (shapeTemp.rotationAngle != 0f) {
            canvas.restore()
        }
    }
}

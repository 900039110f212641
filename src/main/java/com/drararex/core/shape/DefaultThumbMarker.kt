/*
 * Draws a MarkerShape as a pentagon thumb. It has a flat top edge as wide as the bound, straight
 * sides down to three quarters of the height, and a point at the bottom centre. A non-zero
 * rotation is applied around the shape's centre and undone afterwards.
 */
package com.drararex.core.shape

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import com.drararex.core.presenter.CanvasPresenter

open class DefaultThumbMarker : IShapeRenderer {
    private val thumbPath = Path()
    override fun drawShape(shape: IShape) {
        thumbPath.reset()
        // With x 0, y 0, width 20, height 40 and centerX 10, the outline is (0,0), (20,0),
        // (20,30), (10,40), (0,30).
        val shapeTemp: MarkerShape = shape as MarkerShape
        val w = shapeTemp.boundSize.width
        val h = shapeTemp.boundSize.height
        val centerY = shapeTemp.centerY
        val centerX = shapeTemp.centerX
        val canvas = CanvasPresenter.plotCanvas ?: return
        val paint = CanvasPresenter.paint ?: return
        // save and restore sit behind the same non-zero angle check, so they always pair up.
        if (shapeTemp.rotationAngle != 0f) {
            canvas.save()
            canvas.rotate(shapeTemp.rotationAngle, centerX, centerY)
        }
        thumbPath.moveTo(shapeTemp.x, shapeTemp.y)
        thumbPath.lineTo(shapeTemp.x + w, shapeTemp.y)
        thumbPath.lineTo(shapeTemp.x + w, shapeTemp.y + 3 * h / 4)
        thumbPath.lineTo(centerX, shapeTemp.y + h)
        thumbPath.lineTo(shapeTemp.x, shapeTemp.y + 3 * h / 4)
        thumbPath.close()

        val paintStyle = getStyle(shapeTemp.style)

        if (paintStyle == Paint.Style.FILL ||
            paintStyle == Paint.Style.FILL_AND_STROKE
        ) {
            // The fill uses whatever colour the shared paint already holds; only the stroke branch
            // sets a colour.
            paint.style = Paint.Style.FILL
            canvas.drawPath(thumbPath, paint)
        }
        if (paintStyle == Paint.Style.STROKE ||
            paintStyle == Paint.Style.FILL_AND_STROKE
        ) {
            paint.style = Paint.Style.STROKE
            paint.color = Color.parseColor(shapeTemp.strokeColor.rgbHex)
            paint.alpha = shapeTemp.strokeAlpha.androidAlpha
            canvas.drawPath(thumbPath, paint)
        }
        if (shapeTemp.rotationAngle != 0f) {
            canvas.restore()
        }
    }
}

/*
 * Draws a needle marker: a small circle at the shape's left edge with two lines tapering to a tip,
 * rotated about the circle's center. The style already set on the shared paint decides whether the
 * path is filled, stroked or both.
 */
package com.drararex.core.shape

import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.drararex.core.presenter.CanvasPresenter

class RoundBottomNeedleMarker : IShapeRenderer {
    override fun drawShape(shape: IShape) {
        shape as MarkerShape
        CanvasPresenter.plotCanvas?.let { canvas ->
            CanvasPresenter.paint?.let { paint ->
                val mArcSize = RectF()
                shape.run {
                    // Example: a width of 100 gives a circle of radius 7.5 centered on (left,
                    // centerY) and a tip at left + 80.
                    val radius = boundSize.width * 0.075f
                    mArcSize[left - radius, centerY - radius, left + radius] =
                        centerY + radius

                    val path = path
                    path.moveTo(left, centerY)
                    // Starting at 30 degrees and sweeping 300 leaves a 60 degree opening toward
                    // the tip. The lineTo and close join the arc's ends to the tip.
                    path.addArc(mArcSize, 30f, 300f)
                    path.lineTo(left + boundSize.width * 0.8f, centerY)
                    path.close()
                    canvas.save()
                    // save and restore keep this rotation off later drawing on the shared canvas.
                    canvas.rotate(rotationAngle, left, centerY)

                    val old = paint.color
                    val drawStyle = paint.style
                    if (drawStyle === Paint.Style.FILL || drawStyle === Paint.Style.FILL_AND_STROKE) {
                        paint.color = old
                        paint.style = Paint.Style.FILL
                        canvas.drawPath(path, paint)
                    }
                    if (drawStyle === Paint.Style.STROKE || drawStyle === Paint.Style.FILL_AND_STROKE) {
                        // The stroke pass sets its own style, width, color and alpha from the
                        // shape.
                        paint.style = Paint.Style.STROKE
                        paint.strokeWidth = shape.strokeWidth
                        paint.color = Color.parseColor(shape.strokeColor.rgbHex)
                        paint.alpha = getAndroidAlpha(shape.strokeAlpha)
                        canvas.drawPath(path, paint)
                    }

                    canvas.restore()
                }
            }
        }
    }
}

/*
 * Draws an overview thumb: a vertical line from the canvas top down to a circle resting at the
 * bottom of the marker's bounds, both centered horizontally. When the marker is rotated, its width
 * and height are swapped so the same layout works turned.
 */
package com.drararex.core.shape

import android.graphics.Color
import android.graphics.Paint
import com.drararex.core.presenter.CanvasPresenter
import com.drararex.core.viz.px

class OverviewThumbMarker(radius: Float) : IShapeRenderer {
    /**
     * The radius is converted through px only once, at construction; later assignments are used as
     * given.
     */
    var circleRadius: Float = radius.px.toFloat()
    override fun drawShape(shape: IShape) {
        shape as MarkerShape
        val c = CanvasPresenter.plotCanvas ?: return
        val pt = CanvasPresenter.paint ?: return

        var shapeHeight = shape.boundSize.height
        var shapeWidth = shape.boundSize.width
        if (shape.rotationAngle != 0f) {
            c.save()
            c.rotate(shape.rotationAngle, shape.x.toInt().toFloat(), shape.y.toInt().toFloat())
            c.translate(-shapeHeight, 0f)
            // swap width and height for the rotated marker
            val temp = shapeWidth + shapeHeight
            // Swaps the two values without a temporary variable: width 30 and height 10 give temp
            // 40, then height 30 and width 10.
            shapeHeight = temp - shapeHeight
            shapeWidth = temp - shapeHeight
        }
        val centerX = shape.x + shapeWidth / 2
        val style = shape.style
        pt.style = Paint.Style.STROKE
        // The line starts at canvas y 0, not at shape.y, and stops at the circle's top edge. For
        // example, height 40 and radius 5 end it at 30, with the circle centered at 35.
        c.drawLine(
            centerX,
            0f,
            centerX,
            shapeHeight - circleRadius * 2,
            pt
        )
        if (style === AbstractShape.Style.FILL || style === AbstractShape.Style.FILL_AND_STROKE) {
            pt.style = Paint.Style.FILL
            c.drawCircle(
                centerX,
                shapeHeight - circleRadius,
                circleRadius,
                pt
            )
        }
        if (style === AbstractShape.Style.STROKE || style === AbstractShape.Style.FILL_AND_STROKE) {
            pt.style = Paint.Style.STROKE
            pt.color= Color.parseColor(shape.strokeColor.rgbHex)
            pt.alpha=shape.strokeAlpha.getAndroidAlpha()
            c.drawCircle(
                centerX,
                shapeHeight - circleRadius,
                circleRadius,
                pt
            )
        }
        if (shape.rotationAngle != 0f) {
            c.restore()
        }
    }
}

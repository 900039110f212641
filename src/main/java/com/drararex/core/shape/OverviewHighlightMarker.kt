/*
 * Draws a MarkerShape as a rectangle on the shared plot canvas: a fill, an inset outline, or both.
 * A nonzero rotation turns the canvas around the shape's x and y, between a save and a restore.
 */
package com.drararex.core.shape

import android.graphics.Color
import android.graphics.Paint
import com.drararex.core.presenter.CanvasPresenter
import com.drararex.core.viz.px

class OverviewHighlightMarker : IShapeRenderer {
    var bottomPadding = 10.0.px.toFloat()
    override fun drawShape(shape: IShape) {
        // Any other IShape type throws ClassCastException here.
        shape as MarkerShape
        val c = CanvasPresenter.plotCanvas ?: return
        val pt = CanvasPresenter.paint ?: return
        if (shape.rotationAngle != 0f) {
            c.save()
            c.rotate(shape.rotationAngle, shape.x, shape.y)
        }
        val style = shape.style

        // The fill keeps whatever color and alpha the shared paint already holds, such as those
        // set by applyBasePaintStyles before a custom renderer runs.
        if (style === AbstractShape.Style.FILL || style === AbstractShape.Style.FILL_AND_STROKE) {
            pt.style = Paint.Style.FILL
            c.drawRect(
                shape.x,
                shape.y,
                shape.x + shape.boundSize.width,
                shape.y + shape.boundSize.height,
                pt
            )
        }

        if (style === AbstractShape.Style.STROKE || style === AbstractShape.Style.FILL_AND_STROKE) {
            val strokeWidth = shape.strokeWidth
            pt.style = Paint.Style.STROKE
            pt.color = Color.parseColor(shape.strokeColor.rgbHex)
            pt.alpha = shape.strokeAlpha.getAndroidAlpha()
            // The outline is inset by one stroke width on the sides and two at top and bottom. For
            // example, width 100, height 20 and stroke 2 give x+2 to x+98 and y+4 to y+16.
            c.drawRect(
                shape.x + strokeWidth,
                shape.y + strokeWidth * 2,
                shape.x + shape.boundSize.width - strokeWidth,
                shape.y + shape.boundSize.height - strokeWidth * 2,
                pt
            )
        }
        if (shape.rotationAngle != 0f) {
            c.restore()
        }
    }
}

/*
 * Builds a needle path and fills and/or strokes it according to the shape's style. The needle has
 * a round end whose radius is 7.5% of the bound width, centred on the shape's left edge at its
 * vertical centre, and a point 80% of the width to the right. A single companion Path is shared by
 * every instance and reset on each call.
 */
package com.drararex.compose

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.IShape
import com.drararex.core.shape.IShapeRenderer
import com.drararex.core.shape.MarkerShape

class RoundBottomNeedleMarkerForCompose : IShapeRenderer {
    companion object {
        private val path = Path()
    }

    override fun drawShape(shape: IShape) {
        shape as MarkerShape
        val size = shape.boundSize
        // Example: a width of 100 gives a radius of 7.5 and puts the tip at left + 80.
        val radius = size.width * .075f
        val centerX = shape.left
        val centerY = shape.centerY
        val oval = Rect(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
        path.reset()
        path.moveTo(centerX, centerY)
        // In Compose angles (0 at three o'clock, clockwise), starting at 30 and sweeping 300
        // leaves a 60 degree gap centred toward the tip. Because forceMoveTo is false, a line
        // joins the centre to the arc start.
        path.arcTo(oval, 30f, 300f, false)
        path.lineTo(centerX + size.width * .8f, centerY)
        // Closing draws from the tip back to the centre point set by moveTo.
        path.close()

        if (shape.style == AbstractShape.Style.FILL || shape.style == AbstractShape.Style.FILL_AND_STROKE) {
            ComposeUtils.drawScope?.drawPath(path, getColor(shape as AbstractShape), shape.alpha.toFloat())
        }

        if (shape.style == AbstractShape.Style.STROKE || shape.style == AbstractShape.Style.FILL_AND_STROKE) {
            ComposeUtils.drawScope?.drawPath(
                path,
                getStrokeColor(shape),
                shape.strokeAlpha.toFloat(),
                style = Stroke(shape.strokeWidth, pathEffect = ComposeUtils.applyComposePathEffect(shape.getDashEffectValues()))
            )
        }
    }
}

/*
 * Draws a whisker on the shared Compose draw scope as two lines: a bar from the start point to the
 * end point, and a connector from that bar's midpoint to the connect-to point. Both lines use the
 * same color, alpha, stroke width, butt cap and path effect, built once from the shape's dash
 * values. Sub-shapes are drawn after the lines, over them.
 */
package com.drararex.compose

import com.drararex.core.shape.IShape
import com.drararex.core.shape.IShapeRenderer
import com.drararex.core.shape.WhiskerShape
import com.drararex.core.utils.getArgb
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap

//NOTE: no local caching done for this yet.

/**
 * Renders whisker shape
 */
class WhiskerComposeShapeRenderer : IShapeRenderer {

    override fun drawShape(shape: IShape) {

        // Any shape that isn't a WhiskerShape makes this cast throw.
        val whiskerShape = shape as WhiskerShape
        if (!whiskerShape.isEnabled) return //if visibility is false.

        //path effect
        val pathEffect = ComposeUtils.applyComposePathEffect(whiskerShape.dashEffectValues)

        ComposeUtils.drawScope?.drawLine(
            color = Color(whiskerShape.color.getArgb()),
            alpha = whiskerShape.alpha.toFloat(),
            start = Offset(whiskerShape.startX, whiskerShape.startY),
            end = Offset(whiskerShape.endX, whiskerShape.endY),
            strokeWidth = whiskerShape.strokeWidth,
            cap = StrokeCap.Butt,
            pathEffect = pathEffect
        )

        // Starts at the midpoint of the first line: start (0, 10) and end (20, 10) give (10, 10).
        ComposeUtils.drawScope?.drawLine(
            color = Color(whiskerShape.color.getArgb()),
            alpha = whiskerShape.alpha.toFloat(),
            start = Offset((whiskerShape.startX + whiskerShape.endX) / 2,
                (whiskerShape.startY + whiskerShape.endY) / 2),
            end = Offset(whiskerShape.connectToX, whiskerShape.connectToY),
            strokeWidth = whiskerShape.strokeWidth,
            cap = StrokeCap.Butt,
            pathEffect = pathEffect
        )

        //other sub shapes
        whiskerShape.subShapes?.forEach {
            it.draw()
        }

        return
    }

}

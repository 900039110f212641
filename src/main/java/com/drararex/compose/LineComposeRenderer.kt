/*
 * Draws a LineShape as one straight segment from (startX, startY) to (endX, endY), using its
 * colour, stroke width, dash pattern and alpha, and then draws its child shapes. A disabled shape
 * draws nothing, and neither do its children.
 */
package com.drararex.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import com.drararex.core.shape.IShape
import com.drararex.core.shape.IShapeRenderer
import com.drararex.core.shape.LineShape
import com.drararex.core.utils.getArgb

class LineComposeRenderer : IShapeRenderer {
    override fun drawShape(shape: IShape) {
        shape as LineShape

        if (!shape.isEnabled) return

        // The colour is built from the ARGB int that getArgb returns, and nothing is painted when
        // drawScope is null.
        ComposeUtils.drawScope?.drawLine(
            color = Color(shape.color.getArgb()),
            start = Offset(shape.startX, shape.startY),
            end = Offset(shape.endX, shape.endY),
            strokeWidth = shape.strokeWidth,
            pathEffect = ComposeUtils.applyComposePathEffect(shape.dashEffectValues),
            alpha = shape.alpha.toFloat(),
        )

        shape.subShapes?.forEach { it.draw() }
    }
}

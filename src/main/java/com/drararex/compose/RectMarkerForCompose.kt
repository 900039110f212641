/*
 * Draws a MarkerShape as a rectangle on the shared Compose draw scope, rotated about its top-left
 * corner. The shape's style picks the passes: FILL_AND_STROKE paints the fill first and the
 * outline over it. The canvas is saved before the rotation and restored afterwards, so later
 * drawing is not rotated. Nothing is drawn when no draw scope is set.
 */
package com.drararex.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.IShape
import com.drararex.core.shape.IShapeRenderer
import com.drararex.core.shape.MarkerShape

class RectMarkerForCompose : IShapeRenderer {
    override fun drawShape(shape: IShape) {
        // This cast throws ClassCastException for any IShape that is not a MarkerShape.
        val shape = (shape as MarkerShape)
        val drawScope = ComposeUtils.drawScope ?: return
        val rotate = shape.rotationAngle
        val topLeft = Offset(shape.left, shape.top)
        val drawContext = drawScope.drawContext
        val canvasSize = drawContext.size
        drawContext.canvas.save()
        // The angle is in degrees, and the pivot is the top-left corner rather than the centre.
        drawContext.transform.rotate(rotate, topLeft)
        if (shape.style == AbstractShape.Style.FILL || shape.style == AbstractShape.Style.FILL_AND_STROKE) {
            ComposeUtils.drawScope?.drawRect(
                getColor(shape),
                topLeft,
                Size(shape.boundSize.width, shape.boundSize.height),
                shape.alpha.toFloat()
            )
        }
        // This pass runs after the fill, so with FILL_AND_STROKE the dashed or solid border sits
        // on top of the fill.
        if (shape.style == AbstractShape.Style.STROKE || shape.style == AbstractShape.Style.FILL_AND_STROKE) {
            ComposeUtils.drawScope?.drawRect(
                getStrokeColor(shape),
                topLeft,
                Size(shape.boundSize.width, shape.boundSize.height),
                shape.strokeAlpha.toFloat(),
                style = Stroke(shape.strokeWidth, pathEffect = ComposeUtils.applyComposePathEffect(shape.getDashEffectValues())),
            )
        }
        // Undo the rotation and restore the size saved before drawing
        drawContext.canvas.restore()
        // Puts back the size captured before drawing, in case the transform changed it.
        drawContext.size = canvasSize
    }
}

/*
 * Draws a marker as a rectangle whose top-left corner is at (x, y) and whose size is boundSize.
 * When rotationAngle is non-zero, the drawing is wrapped in withTransform and rotated about that
 * corner. Fill and stroke are separate passes, and FILL_AND_STROKE runs both, with the stroke
 * last.
 */
package com.drararex.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.IShape
import com.drararex.core.shape.IShapeRenderer
import com.drararex.core.shape.MarkerShape

class DefaultUnHighlightMarkerForCompose : IShapeRenderer {

    override fun drawShape(shape: IShape) {
        shape as MarkerShape

        // With no rotation, the transform is skipped and !! throws if the scope is null; the
        // rotated branch returns silently instead.
        if (shape.rotationAngle == 0f) {
            val scope = ComposeUtils.drawScope!!
            scope.drawMarker(shape)
        } else {
            val scope = ComposeUtils.drawScope ?: return
            scope.withTransform(
                {
                    // The pivot is the rectangle's top-left corner (x, y), not its centre.
                    rotate(
                        shape.rotationAngle,
                        Offset(shape.x, shape.y),
                    )
                },
            ) {
                drawMarker(shape)
            }
        }
    }

    private fun DrawScope.drawMarker(
        data: MarkerShape,
    ) {
        if (data.style == AbstractShape.Style.FILL || data.style == AbstractShape.Style.FILL_AND_STROKE) {
            ComposeUtils.drawScope?.drawRect(
                brush = getColor(data),
                topLeft = Offset(data.x, data.y),
                size = Size(data.boundSize.width, data.boundSize.height),
                alpha = data.alpha.toFloat(),
            )
        }

        if (data.style == AbstractShape.Style.STROKE || data.style == AbstractShape.Style.FILL_AND_STROKE) {
            // The stroked rectangle is shifted in by strokeWidth and shrunk by strokeWidth. For
            // example, x 10, width 40 and strokeWidth 2 give a rectangle running from 12 to 50.
            ComposeUtils.drawScope?.drawRect(
                color = getStrokeColor(data),
                topLeft =
                    Offset(
                        data.x + data.strokeWidth,
                        data.y + data.strokeWidth,
                    ),
                size =
                    Size(
                        data.boundSize.width - data.strokeWidth,
                        data.boundSize.height - data.strokeWidth,
                    ),
                alpha = data.strokeAlpha.toFloat(),
                style =
                    Stroke(
                        width = data.strokeWidth,
                        pathEffect =
                            ComposeUtils.applyComposePathEffect(data.getDashEffectValues()),
                    ),
            )
        }
    }
}

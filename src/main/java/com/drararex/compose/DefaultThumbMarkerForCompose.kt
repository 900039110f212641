/*
 * Draws a thumb marker as a five-point outline, the shape of a pentagon with a pointed end, into
 * the Path shared with ComposeMarkerRenderer. When isVertical is true, the outline is centred on
 * centerX, runs the marker's full height less 8 px at top and bottom, and points right. Otherwise
 * it is centred on centerY, runs the full width less 8 px at each side, and points down. The
 * finished path is then either filled or stroked. This renderer has no isEnabled check and does
 * not draw child shapes.
 */
package com.drararex.compose

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.IShape
import com.drararex.core.shape.IShapeRenderer
import com.drararex.core.shape.MarkerShape

class DefaultThumbMarkerForCompose(var isVertical: Boolean = false) : IShapeRenderer {

    override fun drawShape(shape: IShape) {
        // This Path is also used by ComposeMarkerRenderer, so it is reset here and gets
        // overwritten by the next marker draw.
        val resultPathTwo = ComposeMarkerRenderer.path
        resultPathTwo.reset()

        shape as MarkerShape

        val widthTwo = shape.boundSize.width
        val heightTwo = shape.boundSize.height
        val centerY = shape.centerY
        val centerX = shape.centerX

        val paddingXTwo = 8f
        val paddingYTwo = 8f

        // Pentagon outline whose point faces right (vertical) or down (horizontal)
        if (isVertical) {
            // For example, with width 20, height 100 and centerX 50, the points are (40,8),
            // (40,92), (55,92), (60,50) and (55,8).
            resultPathTwo.moveTo(centerX - widthTwo / 2, paddingYTwo)
            resultPathTwo.lineTo(centerX - widthTwo / 2, heightTwo - paddingYTwo)
            resultPathTwo.lineTo(centerX + widthTwo / 4, heightTwo - paddingYTwo)
            resultPathTwo.lineTo(centerX + widthTwo / 2, heightTwo / 2)
            resultPathTwo.lineTo(centerX + widthTwo / 4, paddingYTwo)
            resultPathTwo.close()
        } else {
            // The x coordinates here are measured from 0 rather than from centerX, so the tip sits
            // at widthTwo / 2.
            resultPathTwo.moveTo(paddingXTwo, centerY - heightTwo / 2)
            resultPathTwo.lineTo(widthTwo - paddingXTwo, centerY - heightTwo / 2)
            resultPathTwo.lineTo(widthTwo - paddingXTwo, centerY + heightTwo / 4)
            resultPathTwo.lineTo(widthTwo / 2, centerY + heightTwo / 2)
            resultPathTwo.lineTo(paddingXTwo, centerY + heightTwo / 4)
            resultPathTwo.close()
        }

        // The !! throws NullPointerException if no draw scope has been set.
        ComposeUtils.drawScope!!.drawMarker(resultPathTwo, shape)
    }

    private fun DrawScope.drawMarker(
        pathData: Path,
        data: IShape,
    ) {
        data as MarkerShape
        // FILL and FILL_AND_STROKE get only the fill; every other style falls to the else branch
        // and gets only the stroked outline.
        if (data.style == AbstractShape.Style.FILL || data.style == AbstractShape.Style.FILL_AND_STROKE) {
            ComposeUtils.drawScope?.drawPath(
                pathData,
                getColor(data as AbstractShape),
                data.alpha.toFloat(),
            )
        } else {
            ComposeUtils.drawScope?.drawPath(
                pathData,
                getStrokeColor(data as AbstractShape),
                data.strokeAlpha.toFloat(),
                style =
                    Stroke(
                        width = data.strokeWidth,
                        pathEffect = ComposeUtils.applyComposePathEffect(data.getDashEffectValues()),
                    ),
            )
        }
    }
}

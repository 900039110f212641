/*
 * Draws a bar rectangle on the Compose draw scope in layers: level markers first, then the fill,
 * then the outline, then sub-shapes, so each later layer paints over the earlier ones. Only the
 * two rectangle passes need a draw scope; markers and sub-shapes are still asked to draw when it
 * is absent.
 */
package com.drararex.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.BarShape
import com.drararex.core.shape.IShape
import com.drararex.core.shape.IShapeRenderer

/**
 * Bar shape renderer that provides graph drawing functionality.
 *
 * See [IShapeRenderer] for method description.
 *
 */
internal class BarComposeRenderer : IShapeRenderer {

    override fun drawShape(
        shape: IShape
    ) {

        val bar: BarShape = shape as BarShape

        // A disabled bar draws nothing, including its markers and sub-shapes.
        if (!bar.isEnabled) {
            return
        }

        // Markers draw before the bar, so the bar covers them where they overlap.
        bar.levelMarkerShapes?.let {
            if (it.isNotEmpty()) {
                for (t in it) {
                    t.draw()
                }
            }
        }

        // The fill uses the brush from getColor and the bar's alpha; x and y give the top-left
        // corner, and width and height are used as given.
        if (bar.style == AbstractShape.Style.FILL || bar.style == AbstractShape.Style.FILL_AND_STROKE) {
            ComposeUtils.drawScope?.let {
                with(it) {
                    drawRect(
                        brush = getColor(shape = bar),
                        topLeft = Offset(bar.x, bar.y),
                        size = Size(
                            width = bar.width,
                            height = bar.height),
                        alpha = bar.alpha.toFloat()
                    )
                }
            }
        }

        // FILL_AND_STROKE runs both passes; the outline comes after the fill so it stays visible,
        // and Compose centres the stroke on the rectangle's edge.
        if (bar.style == AbstractShape.Style.FILL_AND_STROKE || bar.style == AbstractShape.Style.STROKE) {
            ComposeUtils.drawScope?.let {
                it.drawRect(
                    color = getStrokeColor(shape = bar),
                    topLeft = Offset(bar.x, bar.y),
                    size = Size(
                        width = bar.width,
                        height = bar.height),
                    alpha = bar.strokeAlpha.toFloat(),
                    style = Stroke(
                        width = bar.strokeWidth
                    )
                )
            }
        }

        bar.subShapes?.let {
            for (t in it) {
                t.draw()
            }
        }
    }

}

/*
 * Draws a whisker as two strokes on the presenter's shared canvas and paint. The first stroke goes
 * between the start and end points. The second runs from that segment's midpoint to the connect
 * point, with optional dashing from PlotUtils. Sub shapes are drawn afterwards, and only when the
 * whisker is enabled.
 */
package com.drararex.core.shape

import com.drararex.core.presenter.CanvasPresenter
import com.drararex.core.utils.PlotUtils

/**
 * This class takes care of rendering whisker shape
 */
class WhiskerShapeRenderer : IShapeRenderer {

    override fun drawShape(shape: IShape) {
        val plotCanvas = CanvasPresenter.plotCanvas ?: return
        val paint = CanvasPresenter.paint ?: return

        // The cast assumes the shape is a WhiskerShape.
        val whiskerShape = shape as WhiskerShape
        if (shape.isEnabled){
            paint.reset()
            applyBasePaintStyles(paint, shape)

            //apply dash effect
            paint.pathEffect = PlotUtils.applyPathEffect(whiskerShape.dashEffectValues)

            plotCanvas.drawLine(whiskerShape.startX, whiskerShape.startY, whiskerShape.endX, whiskerShape.endY, paint)
            // The midpoint is the average of the ends. Start (0,10) and end (20,10) give (10,10),
            // which links to connectTo.
            plotCanvas.drawLine((whiskerShape.startX + whiskerShape.endX) / 2, (whiskerShape.startY + whiskerShape.endY) / 2, whiskerShape.connectToX, whiskerShape.connectToY, paint)

            //sub shapes if available
            shape.subShapes?.map { subShape ->
                subShape.draw()
            }
        }
    }

}

/*
 * Renders one marker using the shared canvas and paint from CanvasPresenter, returning without
 * drawing if either is missing or the marker is disabled. It resets the paint and applies base
 * styles and the gradient. It then hands the marker to the MarkerRenderer method for its type, or
 * to its custom renderer, and draws sub-shapes on top.
 */
package com.drararex.core.shape

import android.graphics.Canvas
import android.graphics.Paint

import com.drararex.core.presenter.CanvasPresenter
import com.drararex.core.utils.PlatformUtils

/**
 * Renders marker shapes
 */
open class MarkerShapeRenderer: IShapeRenderer {

    override fun drawShape(shape: IShape) {
        val canvas = CanvasPresenter.plotCanvas ?: return
        val paint = CanvasPresenter.paint ?: return
        val markerShape = shape as MarkerShape
        if (!markerShape.isEnabled)
            return

        // The reset clears the style, color and path effect that earlier markers left on the
        // shared paint.
        paint.reset()

        // Apply paint configs
        applyBasePaintStyles(paint, markerShape)

        paint.shader = PlatformUtils.getAndroidGradient(shape as AbstractShape)

        // Dispatch to the drawing method for the marker type
        when (markerShape.type) {
            MarkerShape.MarkerType.STAR -> {
                MarkerRenderer.drawStarMarker(markerShape, canvas, paint)
            }
            MarkerShape.MarkerType.CIRCLE -> {
                MarkerRenderer.drawCircleMarker(markerShape, canvas, paint)
            }
            MarkerShape.MarkerType.LINE -> {
                MarkerRenderer.drawLineMarker(markerShape, canvas, paint)
            }
            MarkerShape.MarkerType.ARROW -> {
                MarkerRenderer.drawNeedleMarker(markerShape, canvas, paint)
            }
            MarkerShape.MarkerType.CUSTOM -> {
                // A CUSTOM marker without a renderer draws nothing itself, but its sub-shapes
                // still draw.
                markerShape.getCustomRenderer()?.drawShape(markerShape)
            }
        }
        markerShape.subShapes?.forEach {
            it.draw()
        }
    }
}

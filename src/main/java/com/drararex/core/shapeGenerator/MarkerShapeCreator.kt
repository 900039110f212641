package com.drararex.core.shapeGenerator

import com.drararex.core.data.datasetoption.MarkerProperties
import com.drararex.core.shape.MarkerShape
import com.drararex.core.utils.DashEffectValues
import com.drararex.core.utils.FSize
import xk.ArrayListFactory

internal object MarkerShapeCreator {
    /**
     * Treats x and y as the top-left corner of a new marker.
     */
    fun createMarker(
        markerProperties: MarkerProperties,
        x: Float,
        y: Float,
        rotationAngle: Float
    ): MarkerShape {
        return createMarker(
            markerProperties,
            MarkerShape(),
            x,
            y,
            rotationAngle
        )
    }

    /**
     * Treats x and y as the marker's centre. A 10x6 marker at (50, 30) is placed at (45, 27).
     */
    fun createMarkerAtCenter(markerProperties: MarkerProperties,
                             x: Float,
                             y: Float,
                             rotationAngle: Float
    ): MarkerShape {
        val markerShape = MarkerShape()
        return createMarker(
            markerProperties,
            markerShape,
            x - markerProperties.getSize().width / 2,
            y - markerProperties.getSize().height / 2, rotationAngle
        )
    }

    /**
     * Overwrites every listed property on the given shape, so a reused shape keeps none of these
     * values from earlier use.
     */
    fun createMarker(
        markerProperties: MarkerProperties,
        markerShape: MarkerShape,
        x: Float,
        y: Float,
        rotationAngle: Float
    ): MarkerShape {
        markerShape.x = x
        markerShape.y = y
        markerShape.rotationAngle = rotationAngle
        markerShape.setBoundSize(
            FSize.getInstance(
                markerProperties.getSize().width,
                markerProperties.getSize().height
            )
        )
        markerShape.setType(markerProperties.getType())
        markerShape.customRenderer = markerProperties.getCustomMarkerRenderer()
        markerShape.style = markerProperties.getStyle()
        markerShape.color = markerProperties.getFillColor()
        markerShape.alpha = markerProperties.getFillAlpha()
        markerShape.strokeColor = markerProperties.getStrokeColor()
        markerShape.strokeAlpha = markerProperties.getStrokeAlpha()
        markerShape.strokeWidth = markerProperties.getStrokeWidth()
        // Any earlier dash settings are replaced by this single entry.
        markerShape.setDashEffectValues(
            ArrayListFactory.arrayListOf<DashEffectValues>(
                DashEffectValues(
                    markerProperties.getLineDashIntervals(),
                    markerProperties.getLineDashPhase()
                )
            )
        )
        return markerShape
    }
}

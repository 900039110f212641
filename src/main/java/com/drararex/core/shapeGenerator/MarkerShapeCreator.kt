/*
 * Builds MarkerShape objects from MarkerProperties by copying position, rotation, size, type,
 * renderer, fill, stroke and dash settings onto a shape. The two convenience entry points create a
 * fresh shape and delegate to the overload that takes an existing one, with createMarkerAtCenter
 * first shifting the point back by half the marker size.
 */
package com.drararex.core.shapeGenerator

import com.drararex.core.data.datasetoption.MarkerProperties
import com.drararex.core.shape.MarkerShape
import com.drararex.core.utils.DashEffectValues
import com.drararex.core.utils.FSize

internal object MarkerShapeCreator {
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
     * Treats (x, y) as the marker centre: a 10 by 6 marker at (50, 20) gets its position set to
     * (45, 17).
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
            x - markerProperties.size.width / 2,
            y - markerProperties.size.height / 2, rotationAngle
        )
    }

    /**
     * Fills the given shape in place and returns that same instance, overwriting any earlier
     * values of these fields.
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
        markerShape.boundSize = (
            FSize.getInstance(
                markerProperties.size.width,
                markerProperties.size.height
            )
        )
        markerShape.type = markerProperties.type
        markerShape.customRenderer = markerProperties.customMarkerRenderer
        markerShape.style = markerProperties.style
        markerShape.color = markerProperties.fillColor
        markerShape.alpha = markerProperties.fillAlpha
        markerShape.strokeColor = markerProperties.strokeColor
        markerShape.strokeAlpha = markerProperties.strokeAlpha
        markerShape.strokeWidth = markerProperties.strokeWidth.toFloat()
        // The dash setting is always a list of one DashEffectValues, built from the line dash
        // intervals and phase.
        markerShape.setDashEffectValues(
            arrayListOf<DashEffectValues>(
                DashEffectValues(
                    markerProperties.lineDashIntervals,
                    markerProperties.lineDashPhase
                )
            )
        )
        return markerShape
    }
}

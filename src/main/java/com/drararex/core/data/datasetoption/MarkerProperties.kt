package com.drararex.core.data.datasetoption

import com.drararex.core.color.Color
import com.drararex.core.color.Colors
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.IShapeRenderer
import com.drararex.core.shape.MarkerShape
import com.drararex.core.utils.DoubleRange
import com.drararex.core.utils.FSize

/**
 * Defines the properties of shape marker.
 * @see com.drararex.core.shape.MarkerShape
 */
class MarkerProperties {


    /**
     *  Type of the marker for data point.
     */
    var type = MarkerShape.MarkerType.CIRCLE

    /**
     * Stroke width of the data point marker.
     * The default value of [strokeWidth] is 4.
     */
    var strokeWidth = 4

    /**
     * Marker stroke color is set using strokeColor.
     * The default value of strokeColor is Colors.BLACK.
     *
     * @see Color Color
     */
    var strokeColor: Color = Colors.black


    /**
     * Marker fill color is set using [fillColor].
     * The default value of [fillColor] is Colors.BLACK.
     *
     * @see Color Color
     */
    var fillColor: Color = Colors.black

    /**
     * Marker fill alpha is set using [fillAlpha], from 0 to 1.
     * The default value of [fillAlpha] is 0.4.
     */
    @DoubleRange(from = 0.0,to = 1.0)
    var fillAlpha: Double = 0.4

    /**
     * Marker stroke color alpha is set using [strokeAlpha], from 0 to 1.
     * The default value of [strokeAlpha] is 1.0.
     */
    @DoubleRange(from = 0.0,to = 1.0)
    var strokeAlpha: Double =  1.0

    /**
     * Intervals of the dash effect applied to the marker stroke.
     */
    var lineDashIntervals: MutableList<Float> = mutableListOf()

    /**
     * Phase of the dash effect applied to the marker stroke.
     * The default value of [lineDashPhase] is 0.
     */
    var lineDashPhase: Float = 0f

    /**
     * Paint style of the marker.
     * The default value of [style] is FILL_AND_STROKE.
     */
    var style = AbstractShape.Style.FILL_AND_STROKE

    /**
     * Marker size is set using [size].
     * The default value of [size] is 0 x 0.
     */
    var size = FSize.getInstance(0f, 0f)

    /**
     * Renderer used to draw a custom marker.
     */
    var customMarkerRenderer: IShapeRenderer? = null

    /**
     *  Copies these marker properties into [properties].
     *
     * @return the given [properties] filled with these values.
     */
    @JvmOverloads
    fun copy(properties: MarkerProperties = MarkerProperties()): MarkerProperties {

        // Writes into the given object and returns it, so a caller can refill an existing
        // instance. Every field of the target is overwritten. A field added to this class must
        // also be added here, or copies keep the target's old value.
        return properties.also {
            it.type = type
            it.strokeWidth = strokeWidth
            // Colors and the custom renderer are shared by reference, not duplicated.
            it.strokeColor = strokeColor
            it.fillColor = fillColor
            it.fillAlpha = fillAlpha
            it.strokeAlpha = strokeAlpha
            it.lineDashPhase = lineDashPhase
            it.style = style
            // A fresh list and a fresh FSize are made, so later edits to the dash intervals or
            // size of one object do not reach the other.
            it.lineDashIntervals = lineDashIntervals.toMutableList()
            it.size = FSize.getInstance(size.width, size.height)
            it.customMarkerRenderer = customMarkerRenderer
        }
    }
}

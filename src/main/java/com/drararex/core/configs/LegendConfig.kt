package com.drararex.core.configs

import com.drararex.core.color.Color
import com.drararex.core.color.Colors
import com.drararex.core.components.LegendEntry
import com.drararex.core.data.datasetoption.MarkerProperties
import com.drararex.core.data.property.Range
import com.drararex.core.data.property.TextProperty
import com.drararex.core.formatter.LegendLabelFormatter
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.MarkerShape
import com.drararex.core.utils.FSize

class LegendConfig {
    // region enums
    enum class Position {
        TOP,
        BOTTOM,
        LEFT,
        RIGHT
    }

    enum class Type {
        DISCRETE,
        DISCRETE_CONTINUES,
        LINEAR,
        LINEAR_RANGE
    }

    enum class Orientation {
        HORIZONTAL, // horizontal
        VERTICAL, // vertical
        HORIZONTAL_ZIGZAG // horizontal zig-zag
    }
    // endregion

    // basic configuration for legend
    var viewListener : ViewListener? = null
    var formLabelMarginInPx: Int = 10 // margin in pixels between the marker and its label
    var labelFormatter: LegendLabelFormatter? // this interface will provide custom labels to the markers
    var position = Position.TOP
        set(value){
            field = value
            // Runs after the field is stored, so a listener reading this config gets the new
            // value. Nothing happens while viewListener is null.
            viewListener?.updateLayout()
        }

    // enable - disable legend
    var enable: Boolean = true
        set(value) {
            field = value
            viewListener?.toggleView(value)
        }

    // color for null values in the legend, transparent by default
    var nullColor: Color = Colors.transparent

    // orientation of items views in legend
    var orientation = Orientation.HORIZONTAL
        set(value) {
            field = value
            viewListener?.callUpdateConstraints()
        }

    var labelProp = TextProperty() // provides label related configuration such as size and color etc

    var formProperties = MarkerProperties()
        .also {
            // The default marker is a fully opaque, filled 50 by 50 circle.
            it.size = FSize.getInstance(50f, 50f)
            it.style = AbstractShape.Style.FILL
            it.type = MarkerShape.MarkerType.CIRCLE
            it.fillAlpha = 1.0
            it.strokeAlpha = 1.0
        }

    /**
     * Typed as a read-only List, so replace the whole list to change its contents.
     */
    var colors: List<Color> = mutableListOf()
    var stops: List<Double> = mutableListOf()
    var ranges: MutableList<Range> = mutableListOf()
    var categories: MutableList<String> = mutableListOf()
    /**
     * NaN until set. NaN compares false with everything, so test it with isNaN().
     */
    var minValue: Double = Double.NaN
    var maxValue: Double = Double.NaN

    var legendPercent: Double? = null // custom size percentage of the legend

    var continuousLegend: Boolean = false

    var legendType = LegendConfig.Type.DISCRETE
        set(value) {
            field = value
            // Same order as the other setters: store the value first, then notify.
            viewListener?.typeChanged()
        }

    // Range slider configuration
    var rangeSliderConfig = RangeSliderConfig()

    var legendActionDelegate: ZCLegendViewDelegatee? = null  // delegate for legend selections and deselections in a chart
    var legendActionListener : LegendActionListener? = null // listener for legend selection and deselection. User can take actions user wants.

    init {
        // Assigned here because the property has no initializer. The default label is the entry's
        // own label, and a null entry throws NullPointerException.
        labelFormatter = object : LegendLabelFormatter {
            override fun format(entry: LegendEntry?): String? {
                return entry!!.label
            }
        }
    }

    // sets the legend percentage and refreshes the layout
    fun setLegendPercent(percent: Double) {
        // Assigning legendPercent directly skips this layout update.
        legendPercent = percent
        viewListener?.updateLayout()
    }
}

package com.drararex.core.data.datasetoption

/**
 * Defined properties which is only required in axis chart DataSetOption
 * include shape properties.
 */
open class AxisChartDataSetOption : IDataSetOption() {

    /**
     * Flag to enable/disable drawing of the data point shape
     */
    var isDrawShapeEnabled: Boolean = true

    /**
     * Marker properties of the data point.
     * Marker property include, Type of the marker,stroke width,stroke color, fill color, fill opacity, stroke opacity, stroke dash, dash interval, marker size
     */
    var shapeProperties: MarkerProperties = MarkerProperties()
}

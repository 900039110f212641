package com.drararex.core.data.plotoption

/**
 * Options of line plots; [isStack] stacks the lines of the data sets on one another.
 */
open class LinePlotOption : AxisChartPlotOption() {
    var isStack: Boolean = false
}

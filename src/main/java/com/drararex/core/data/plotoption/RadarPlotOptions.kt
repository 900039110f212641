package com.drararex.core.data.plotoption

/**
 * Options of radar (web) plots; [isStack] stacks the data sets on one another.
 */
class RadarPlotOptions : PolarPlotBase() {
    var isStack: Boolean = false
}

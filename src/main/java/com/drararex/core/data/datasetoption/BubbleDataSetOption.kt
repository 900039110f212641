package com.drararex.core.data.datasetoption

/**
 * Options of a bubble data set; the marker of each bubble is described by [shapeProperties].
 */
open class BubbleDataSetOption : AxisChartDataSetOption()

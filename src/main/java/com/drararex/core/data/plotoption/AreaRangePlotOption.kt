package com.drararex.core.data.plotoption

/**
 * Options of area range plots (a band between a low and a high value per x).
 */
class AreaRangePlotOption : AxisChartPlotOption()

package com.drararex.core.data.plotoption

/**
 * Options of area plots; [startAreaFromZero] makes the y axes of filled areas start at zero.
 */
class AreaPlotOption : LinePlotOption() {
    var startAreaFromZero: Boolean = true
}

package com.drararex.core.highlight

import com.drararex.core.configs.AxisConfig

/**
 * A highlighted data point: its x, y (and y0 for ranges) values, where it was drawn in pixels,
 * which data set and entry it belongs to, and the orientation of its y axis.
 */
data class Highlight(
    val x: Any?,
    val y: Any?,
    val y0: Any? = null,
    val xPx: Float = 0f,
    val yPx: Float = 0f,
    val y0Px: Float = 0f,
    val dataSetIndex: Int = 0,
    val stackIndex: Int = 0,
    val dataIndex: Int = 0,
    val axis: AxisConfig.ZAxisOrient = AxisConfig.ZAxisOrient.LEFT
)

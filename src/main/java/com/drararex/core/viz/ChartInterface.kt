package com.drararex.core.viz

import com.drararex.core.utils.AnchorPoint
import com.drararex.core.utils.BoundsRect

/**
 * Size and placement queries a chart exposes to layout code.
 */
interface ChartInterface {
    val height: Double

    val width: Double

    val centerOffsets: AnchorPoint

    val centerOfView: AnchorPoint

    val contentRect: BoundsRect
}

/*
 * Abstract base for the plot option classes, holding shared gradient and stroke settings;
 * strokeAlpha starts at 0.0, the bottom of its 0 to 1 range.
 */
package com.drararex.core.data.plotoption

import com.drararex.core.color.Color
import com.drararex.core.color.Colors
import com.drararex.core.color.Gradient
import com.drararex.core.utils.DoubleRange

abstract class IPlotOptions {

    var gradient: Gradient? = null

    /**
     * set the [strokeAlpha] percent from 0f to 1f
     */
    @DoubleRange(from = 0.0, to = 1.0)
    var strokeAlpha: Double = 0.0
    var colourIndex: Int = -1
    var strokeWidth: Float = 1f
    var strokeColor: Color = Colors.white
}

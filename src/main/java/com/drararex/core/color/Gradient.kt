package com.drararex.core.color

import com.drararex.core.utils.FloatRange

/**
 * stops and colors pair by index, so both lists should stay the same length.
 */
open class Gradient {
    /**
     * Colors of the gradient
     */
    var colors = mutableListOf<Color>()
    /**
     * Color gradient node, you need to normalize to 0 to 1 Range
     */
    @field:FloatRange(0.0f, 1.0f)
    var stops  = mutableListOf<Float>()
    /**
     * The transparency of the gradient
     */
    var alpha : Double = 1.0

    /**
     * Gradient mode
     */
    var gradientMode = GradientMode.CLAMP
}

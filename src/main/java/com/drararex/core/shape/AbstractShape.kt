package com.drararex.core.shape

import com.drararex.core.color.Color
import com.drararex.core.color.Colors
import com.drararex.core.color.Gradient
import com.drararex.core.utils.DoubleRange

abstract class AbstractShape : DataAbstractShape() {
    /**
     * Enum for the fill style
     */
    enum class Style {
        FILL, STROKE, FILL_AND_STROKE
    }

    /**
     * The styling of the shape can be done from [Style] enum
     */
    var style = Style.FILL

    /**
     * The 0..1 based alpha level of the shape colour
     */
    @DoubleRange(from = 0.0, to = 1.0)
    var alpha = 1.0

    var color: Color = Colors.red

    /**
     * The gradient used to fill the shape
     */
    var gradient: Gradient? = null

    /**
     * The width of the shape's stroke
     */
    var strokeWidth = 1f

    /**
     * The colour of the shape's stroke
     */
    var strokeColor: Color = Colors.black

    /**
     * The 0..1 based alpha level that defines the fill of the shape's stroke
     */
    @DoubleRange(from = 0.0, to = 1.0)
    var strokeAlpha = 1.0

    /**
     * Copy this shape into the [abstractShape] shape
     */
    open fun copy(abstractShape: AbstractShape) {
        // The DataAbstractShape copy runs first, so the base state is carried over before the
        // styling fields below are written onto the target.
        copy(abstractShape as DataAbstractShape)
        // Inside this block bare names refer to the target, and this@AbstractShape is the source
        // being copied.
        with(abstractShape) {
            isEnabled = this@AbstractShape.isEnabled
            color = this@AbstractShape.color
            gradient = this@AbstractShape.gradient
            style = this@AbstractShape.style
            alpha = this@AbstractShape.alpha
            strokeWidth = this@AbstractShape.strokeWidth
            strokeColor = this@AbstractShape.strokeColor
            strokeAlpha = this@AbstractShape.strokeAlpha
        }
    }
}

/*
 * Base animator for any shape. It targets the shape and offers alpha and stroke-alpha setters that
 * store Double from/to pairs in propertyMap, with each end defaulting to the shape's current
 * value.
 */
package com.drararex.core.animation.shape

import kotlin.Pair
import com.drararex.core.animation.ZAnimator
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.AbstractShapeEnum

open class ShapeAnimator(val shape: AbstractShape) : ZAnimator() {


    /**
     * Alpha Transformer
     */

    fun alphaTo(
        from: Double = shape.alpha,
        to: Double = shape.alpha
    ) {
        propertyMap[AbstractShapeEnum.ALPHA.property] = Pair(
            from,
            to
        )
    }

    /**
     * Stroke alpha transformer
     */

    fun strokeAlphaTo(
        from: Double = shape.strokeAlpha,
        to: Double = shape.strokeAlpha
    ) {
        propertyMap[AbstractShapeEnum.STROKEALPHA.property] = Pair(
            from,
            to
        )
    }

    init {
        target = shape
        // Starts each animator with an empty property map, which the setters then fill.
        propertyMap = mutableMapOf<String, Pair<*, *>>()

    }

}

/*
 * Records from/to pairs for the four endpoint coordinates of a line shape, one map entry per
 * coordinate.
 */
package com.drararex.core.animation.shape

import com.drararex.core.shape.LineShape
import com.drararex.core.shape.LineShapeEnum

class LineShapeAnimator(var lineShape: LineShape) :
    ShapeAnimator(lineShape) {
    init {
        target = lineShape
        propertyMap = LinkedHashMap()
    }

    /**
     * Both bounds default to the line's current value at call time, so an omitted bound keeps that
     * end at the present coordinate; calling again replaces the earlier pair.
     */
    fun endXTo(
        from: Float = lineShape.endX,
        to: Float = lineShape.endX,
    ) {
        propertyMap[LineShapeEnum.END_X.property] = Pair(from, to)
    }

    fun endYTo(
        from: Float = lineShape.endY,
        to: Float = lineShape.endY
    ) {
        propertyMap[LineShapeEnum.END_Y.property] = Pair(from, to)
    }

    fun startXTo(
        from: Float = lineShape.startX,
        to: Float = lineShape.startX
    ) {
        propertyMap[LineShapeEnum.START_X.property] = Pair(from, to)
    }

    fun startYTo(
        from: Float = lineShape.startY,
        to: Float = lineShape.startY
    ) {
        propertyMap[LineShapeEnum.START_Y.property] = Pair(from, to)
    }

}

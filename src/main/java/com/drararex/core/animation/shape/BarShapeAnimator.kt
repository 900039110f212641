/*
 * Records start and end values for a BarShape's height, width, x and y as Pairs in the inherited
 * propertyMap, keyed by BarShapeEnum property names. One-argument forms start from the shape's
 * current value, and two-argument forms take an explicit start. The three-argument forms swap
 * height with width and x with y when rotated, so callers can pass value-axis terms for either
 * orientation.
 */
package com.drararex.core.animation.shape

import com.drararex.core.shape.BarShape
import com.drararex.core.shape.BarShapeEnum

class BarShapeAnimator(barShape: BarShape): ShapeAnimator(barShape) {

    /**
     * 目标图形
     */
    var barShape: BarShape

    init {
        this.barShape = barShape
        target = barShape
        // The map starts empty, so only properties set below are animated.
        propertyMap = mutableMapOf()
    }

    /**
     * The start is the shape's height at this call, not its height when the animation runs.
     */
    fun heightTo(end: Float) {
        propertyMap[BarShapeEnum.HEIGHT.property] =
                Pair(barShape.height, end)
    }

    fun widthTo(end: Float) {
        propertyMap[BarShapeEnum.WIDTH.property] =
                Pair(barShape.width, end)
    }

    fun xTo(end: Float) {
        propertyMap[BarShapeEnum.X.property] =
                Pair(barShape.x, end)
    }

    fun yTo(end: Float) {
        propertyMap[BarShapeEnum.Y.property] =
                Pair(barShape.y, end)
    }

    fun heightTo(start: Float, end: Float) {
        propertyMap[BarShapeEnum.HEIGHT.property] =
                Pair(start, end)
    }

    fun widthTo(start: Float, end: Float) {
        propertyMap[BarShapeEnum.WIDTH.property] =
                Pair(start, end)
    }

    fun xTo(start: Float, end: Float) {
        propertyMap[BarShapeEnum.X.property] =
                Pair(start, end)
    }

    fun yTo(start: Float, end: Float) {
        propertyMap[BarShapeEnum.Y.property] =
                Pair(start, end)
    }

    /**
     * Swaps axes when rotated, so heightTo(0f, 50f, true) records WIDTH from 0 to 50. These forms
     * delegate to the two-argument overloads.
     */
    fun heightTo(base: Float, value: Float, rotated: Boolean) {
        if (rotated) {
            widthTo(base, value)
        } else {
            heightTo(base, value)
        }
    }

    fun widthTo(base: Float, value: Float, rotated: Boolean) {
        if (rotated) {
            heightTo(base, value)
        } else {
            widthTo(base, value)
        }
    }

    fun xTo(base: Float, value: Float, rotated: Boolean) {
        if (rotated) {
            yTo(base, value)
        } else {
            xTo(base, value)
        }
    }

    fun yTo(base: Float, value: Float, rotated: Boolean) {
        if (rotated) {
            xTo(base, value)
        } else {
            yTo(base, value)
        }
    }


}

/*
 * Records start and end values of one ArcShape's angles, center and radii as Pairs in the
 * propertyMap it inherits from ShapeAnimator, keyed by the ArcShapeEnum property name. Each call
 * replaces any earlier pair for the same property.
 */
package com.drararex.core.animation.shape

import com.drararex.core.shape.ArcShape
import com.drararex.core.shape.ArcShapeEnum

class ArcShapeAnimator(arcShape: ArcShape) : ShapeAnimator(arcShape) {

    /**
     * 目标图形
     */
    var arcShape: ArcShape

    init {
        this.arcShape = arcShape
        target = arcShape
        // The map starts empty, so only properties set through the methods below get a pair.
        propertyMap = mutableMapOf()
    }

    /**
     * The defaults are read from the shape at call time, so absoluteAngleTo(to = 90f) on an arc at
     * 30 records 30 to 90.
     */
    fun absoluteAngleTo(from: Float = arcShape.absoluteAngle,
                        to: Float = arcShape.absoluteAngle) {
        propertyMap[ArcShapeEnum.ABSOLUTEANGLE.property] =
            Pair(from, to)
    }

    fun centerTo(fromX: Float = arcShape.centerX,
                 fromY: Float = arcShape.centerY,
                 toX: Float = arcShape.centerX,
                 toY: Float = arcShape.centerY) {
        propertyMap[ArcShapeEnum.CENTERX.property] =
            Pair(fromX, toX)
        propertyMap[ArcShapeEnum.CENTERY.property] =
            Pair(fromY, toY)
    }

    fun innerRadiusTo(from: Float = arcShape.innerArcRadius,
                      to: Float = arcShape.innerArcRadius) {
        propertyMap[ArcShapeEnum.INNERARCRADIUS.property] =
            Pair(from, to)
    }

    fun radiusTo(from: Float = arcShape.radius,
                 to: Float = arcShape.radius) {
        propertyMap[ArcShapeEnum.RADIUS.property] =
            Pair(from, to)
    }

    fun sliceAngleTo(from: Float = arcShape.sliceAngle,
                     to: Float = arcShape.sliceAngle) {
        propertyMap[ArcShapeEnum.SLICEANGLE.property] =
            Pair(from, to)
    }

    /**
     * A two-argument call resolves here rather than to the defaulted overload, so both values are
     * end points and the start is the current center.
     */
    fun centerTo(centerX: Float, centerY: Float) {
        propertyMap[ArcShapeEnum.CENTERX.property] =
            Pair(arcShape.centerX, centerX)
        propertyMap[ArcShapeEnum.CENTERY.property] =
            Pair(arcShape.centerY, centerY)
    }
}

package com.drararex.core.animation.shape

import com.drararex.core.shape.ArcShape
import com.drararex.core.shape.ArcShapeEnum

/**
 * Animates an ArcShape by storing start/end pairs in propertyMap, keyed by ArcShapeEnum property
 * names. A later call for the same property replaces the earlier pair.
 */
class ArcShapeAnimator(arcShape: ArcShape) : ShapeAnimator(arcShape) {

    /**
     * 目标图形
     */
    var arcShape: ArcShape

    init {
        this.arcShape = arcShape
        target = arcShape
        propertyMap = mutableMapOf()
    }

    /**
     * Each default reads the arc's current value, so a value left out keeps that end where the arc
     * is now. Leaving out both records a property that does not move.
     */
    fun absoluteAngleTo(start: Float = arcShape.absoluteAngle,
                        end: Float = arcShape.absoluteAngle) {
        propertyMap[ArcShapeEnum.ABSOLUTEANGLE.property] =
            Pair(start, end)
    }

    fun centerTo(startX: Float = arcShape.centerX,
                 startY: Float = arcShape.centerY,
                 endX: Float = arcShape.centerX,
                 endY: Float = arcShape.centerY) {
        propertyMap[ArcShapeEnum.CENTERX.property] =
            Pair(startX, endX)
        propertyMap[ArcShapeEnum.CENTERY.property] =
            Pair(startY, endY)
    }

    fun innerRadiusTo(start: Float = arcShape.innerArcRadius,
                      end: Float = arcShape.innerArcRadius) {
        propertyMap[ArcShapeEnum.INNERARCRADIUS.property] =
            Pair(start, end)
    }

    fun radiusTo(start: Float = arcShape.radius,
                 end: Float = arcShape.radius) {
        propertyMap[ArcShapeEnum.RADIUS.property] =
            Pair(start, end)
    }

    fun sliceAngleTo(start: Float = arcShape.sliceAngle,
                     end: Float = arcShape.sliceAngle) {
        propertyMap[ArcShapeEnum.SLICEANGLE.property] =
            Pair(start, end)
    }

    /**
     * The arguments here are end values only. The start is always the arc's current center, read
     * at call time.
     */
    fun centerTo(centerX: Float, centerY: Float) {
        propertyMap[ArcShapeEnum.CENTERX.property] =
            Pair(arcShape.centerX, centerX)
        propertyMap[ArcShapeEnum.CENTERY.property] =
            Pair(arcShape.centerY, centerY)
    }
}

/*
 * Records from/to pairs for a marker's bound size, rotation and position in the property map,
 * keyed by enum property names. Each setter defaults both ends to the marker's current value, so
 * leaving out from animates from the marker's present state.
 */
package com.drararex.core.animation.shape

import kotlin.Pair
import com.drararex.core.animation.ObjectInterpolator
import com.drararex.core.shape.BarShapeEnum
import com.drararex.core.shape.MarkerShape
import com.drararex.core.shape.MarkerShapeEnum
import com.drararex.core.utils.FSize

class MarkerShapeAnimator(var markerShape: MarkerShape) : ShapeAnimator(markerShape) {


    /**
     * Points target at the marker and replaces the map set up by the base initializer with an
     * empty one.
     */
    init {
        target = markerShape
        propertyMap = mutableMapOf<String, Pair<*, *>>()

    }

    /**
     * Bound transformer
     */

    fun boundTo(
        fromBound: FSize = markerShape.boundSize,
        toBound: FSize = markerShape.boundSize,
        objectInterpolator: ObjectInterpolator<FSize> = FSizeInterpolator()
    ) {
        propertyMap[MarkerShapeEnum.BOUND.property] = Pair(
            fromBound,
            toBound
        )
        // FSize is not a plain number, so the bound entry also registers an interpolator under the
        // same key. The other setters register none.
        objectEvaluatorMap[MarkerShapeEnum.BOUND.property] = objectInterpolator
    }

    fun rotateTo(
        from: Float = markerShape.rotationAngle,
        to: Float = markerShape.rotationAngle
    ) {
        propertyMap[MarkerShapeEnum.ROTATION.property] = Pair(
            from,
            to
        )
    }

    fun xTo(
        from: Float = markerShape.x,
        to: Float = markerShape.x
    ) {
        // Position uses the bar shape's X and Y keys.
        propertyMap[BarShapeEnum.X.property] = Pair(
            from,
            to
        )
    }

    fun yTo(
        from: Float = markerShape.y,
        to: Float = markerShape.y
    ) {
        propertyMap[BarShapeEnum.Y.property] = Pair(
            from,
            to
        )
    }

}

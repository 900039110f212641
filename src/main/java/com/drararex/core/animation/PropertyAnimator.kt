/*
 * Records from/to pairs by property name in the inherited propertyMap, which ZAnimator.start turns
 * into value holders by the runtime type of the from value. The any method also registers the
 * interpolator needed for types other than Float, Int or Double. Reusing a name replaces its
 * earlier pair.
 */
package com.drararex.core.animation

import kotlin.Pair
class PropertyAnimator: ZAnimator() {

    fun <T : Any> any(property: String, from: T, to: T, objectInterpolator: ObjectInterpolator<T>) {
        propertyMap[property] = Pair(from, to)
        if (objectEvaluatorMap == null)
            objectEvaluatorMap = mutableMapOf()
        objectEvaluatorMap[property] = objectInterpolator
    }

    fun double(property: String, from: Double, to: Double) {
        propertyMap[property] = Pair(from, to)
    }

    fun float(property: String, from: Float, to: Float) {
        propertyMap[property] = Pair(from, to)
    }

    fun int(property: String, from: Int, to: Int) {
        propertyMap[property] = Pair(from, to)
    }

}

/*
 * Records the touch points of one gesture as AnchorPoints, along with an optional gesture state.
 * Float input is widened to Double, and the index-based getters return 0.0 for any index outside
 * the list.
 */
package com.drararex.core.recognizer

import com.drararex.core.listener.GestureState
import com.drararex.core.utils.AnchorPoint
open class EventRecognizer {
    var state: GestureState? = null
    /**
     * Points are read back in the order they were added, so index 0 is the first touch.
     */
    internal var touchPoints = mutableListOf<AnchorPoint>()

    fun addTouchPoint(x: Double, y: Double) {
        touchPoints.add(AnchorPoint(x, y))
    }

    fun addTouchPoint(x: Float, y: Float) {
        addTouchPoint(x.toDouble(), y.toDouble())
    }

    fun clearTouchPoints() {
        touchPoints.clear()
    }

    /**
     * Returns 0.0 when no touch point has been added.
     */
    fun getX(): Double {
        return getX(0)
    }

    fun getY(): Double {
        return getY(0)
    }

    /** x of the first touch point, as [getX]. */
    val x: Double
        @JvmName("firstX") get() = getX()

    /** y of the first touch point, as [getY]. */
    val y: Double
        @JvmName("firstY") get() = getY()

    fun addTouchPoint(point: AnchorPoint) {
        touchPoints.add(point)
    }

    /**
     * The bounds check covers negative indexes and an empty list, where size - 1 is -1.
     */
    fun getX(index: Int): Double {
        return if (index >= 0 && index <= touchPoints.size - 1) {
            touchPoints[index].x
        } else {
            0.0
        }
    }

    fun getY(index: Int): Double {
        return if (index >= 0 && index <= touchPoints.size - 1) {
            touchPoints[index].y
        } else {
            0.0
        }
    }
}

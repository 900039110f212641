/*
 * Tells whether a point lies at or right of a quadratic Bezier side, within the side's height
 * range.
 */
package com.drararex.core.utils.PolyUtils

import kotlin.math.pow

class Curve(private val start: Point, private val quadPoint: QuadPoint) : Geometry {
    private fun isInside(y: Float): Boolean {
        return if (quadPoint.y >= start.y) {
             y in start.y..quadPoint.y
        } else {
             y in quadPoint.y..start.y
        }
    }

    override fun isIntersecting(point: Point): Boolean {
        if (isInside(point.y)){
            // t is the point's fraction of the rise: y 5 between heights 0 and 10 gives t 0.5.
            val t = (point.y - start.y) / (quadPoint.y - start.y)
            val bezierX: Float = (1-t).pow(2) * start.x + 2 * (1 - t) * t * quadPoint.controlX + t.pow(2) * quadPoint.x
            if (point.x >= bezierX) return true
        }
        return false
    }
}

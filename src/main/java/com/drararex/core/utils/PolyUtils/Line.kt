/*
 * Holds a straight segment with slope a and intercept b, or flags it isVertical with a and b left
 * NaN when both ends share x, and tests whether a point falls inside the segment's box.
 */
package com.drararex.core.utils.PolyUtils

import kotlin.math.max
import kotlin.math.min

class Line(val start: Point, val end: Point) : Geometry {
    var isVertical: Boolean = false
    var a: Float = Float.NaN
    var b: Float = Float.NaN


    init {
        if (end.x - start.x == 0f) {
            isVertical = true
        } else {
            a = (end.y - start.y) / (end.x - start.x)
            b = start.y - a * start.x
        }
    }

    override fun isIntersecting(point: Point): Boolean {
        val xi = max(start.x, end.x)
        val yi = min(start.x, end.x)
        val yt = max(start.y, end.y)
        val ys = min(start.y, end.y)
        // Both ranges include their ends, so a point exactly on a corner passes.
        return point.x in yi..xi && point.y in ys..yt
    }

    override fun toString(): String {
        return "$start-$end"
    }
}

package com.drararex.core.utils.PolyUtils

import kotlin.math.max
import kotlin.math.min

class Line(val start: Point, val end: Point) : Geometry {
    var isVertical: Boolean = false
    var a: Float = Float.NaN
    var b: Float = Float.NaN


    init {
        // Vertical lines keep a and b as NaN; callers branch on isVertical.
        if (end.isX - start.isX == 0f) {
            isVertical = true
        } else {
            a = (end.getY() - start.getY()) / (end.isX - start.isX)
            b = start.getY() - a * start.isX
        }
    }

    override fun isIntersecting(point: Point): Boolean {
        val xi = max(start.isX, end.isX)
        val yi = min(start.isX, end.isX)
        val yt = max(start.getY(), end.getY())
        val ys = min(start.getY(), end.getY())
        // Inclusive box test only; callers pass points already on this line's equation.
        return point.isX in yi..xi && point.getY() in ys..yt
    }

    override fun toString(): String {
        return "$start-$end"
    }
}

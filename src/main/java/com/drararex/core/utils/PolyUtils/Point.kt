package com.drararex.core.utils.PolyUtils

/**
 * A vertex of a polygon, in pixels.
 */
open class Point(var x: Float, var y: Float) {
    override fun toString(): String = "$x,$y"
}

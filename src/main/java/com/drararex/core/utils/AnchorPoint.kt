package com.drararex.core.utils

/**
 * A point in double precision; as an anchor of a shape, (0, 0) is its top left and (1, 1) its
 * bottom right.
 */
data class AnchorPoint(var x: Double = 0.0, var y: Double = 0.0) {

    constructor(x: Float, y: Float) : this(x.toDouble(), y.toDouble())

    constructor(other: AnchorPoint) : this(other.x, other.y)

    companion object {
        /** The origin, (0, 0). */
        @JvmField val ORIGIN = AnchorPoint(0.0, 0.0)
        /** The default anchor of a transform, the origin. */
        @JvmField val DEFAULT = AnchorPoint(0.0, 0.0)
    }
}

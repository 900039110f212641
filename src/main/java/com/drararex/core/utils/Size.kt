package com.drararex.core.utils

/**
 * A width and height in pixels.
 */
data class Size(var width: Double = 0.0, var height: Double = 0.0) {
    constructor(width: Int, height: Int) : this(width.toDouble(), height.toDouble())

    constructor(width: Float, height: Float) : this(width.toDouble(), height.toDouble())
}

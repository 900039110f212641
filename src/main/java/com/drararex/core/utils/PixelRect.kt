package com.drararex.core.utils

/**
 * A rectangle in pixels given by its left, top, width and height.
 */
data class PixelRect(
    var left: Double = 0.0,
    var top: Double = 0.0,
    var width: Double = 0.0,
    var height: Double = 0.0
) : BoundsRect {

    val right: Double
        get() = left + width

    val bottom: Double
        get() = top + height

    fun centerX(): Double = left + width / 2.0

    fun centerY(): Double = top + height / 2.0

    fun center(): AnchorPoint = AnchorPoint(centerX(), centerY())

    fun contains(x: Double, y: Double): Boolean = x >= left && x <= right && y >= top && y <= bottom
}

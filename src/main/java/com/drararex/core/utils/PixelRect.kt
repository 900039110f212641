/*
 * A mutable rectangle. right, bottom and the center are computed on each read from left, top,
 * width and height, so they follow any change to those four fields.
 */
package com.drararex.core.utils

/**
 * A rectangle in pixels given by its left, top, width and height.
 */
data class PixelRect(
    override var left: Double = 0.0,
    override var top: Double = 0.0,
    override var width: Double = 0.0,
    override var height: Double = 0.0
) : BoundsRect {

    override val right: Double
        get() = left + width

    override val bottom: Double
        get() = top + height

    override fun centerX(): Double = left + width / 2.0

    override fun centerY(): Double = top + height / 2.0

    override fun center(): AnchorPoint = AnchorPoint(centerX(), centerY())

    /**
     * Edges count as inside: a rect at left 10 with width 20 contains x = 30 but not x = 30.5.
     */
    fun contains(x: Double, y: Double): Boolean = x >= left && x <= right && y >= top && y <= bottom
}

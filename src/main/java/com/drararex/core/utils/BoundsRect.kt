package com.drararex.core.utils

/**
 * Bounds of an area in pixels; [PixelRect] holds them as left, top, width and height.
 */
interface BoundsRect {
    val left: Double
    val top: Double
    val width: Double
    val height: Double
    val right: Double
    val bottom: Double

    fun centerX(): Double

    fun centerY(): Double

    fun center(): AnchorPoint
}

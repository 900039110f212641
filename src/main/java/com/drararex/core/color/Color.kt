package com.drararex.core.color

/**
 * ColorModel
 */
interface Color {
    val r: Int
    val g: Int
    val b: Int

    /**
     * Opacity is a Double, while r, g and b are Int channels.
     */
    val alpha: Double

    /**
     * Commonly used rgb colors
     */
    val rgb: Int

    /**
     * Use hex value to represent color
     */
    val rgbHex: String
    fun withAlpha(alpha: Double): Color

    /**
     * set a opacity value to 1
     */
    fun opacify(opacity: Double = 1.0): Color
    /**
     * Convert the current color to RGB color
     */
    fun toRgb(): RgbColor
}

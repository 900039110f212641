/*
 * Holds fixed named RgbColor values and two factories, one building a color from channels and an
 * opacity and one parsing a hex string. gray is the same object as grey, and transparent is black
 * with opacity 0.
 */
package com.drararex.core.color

/**
 * Named colors and factories for [RgbColor].
 */
object Colors {
    @JvmStatic val black = RgbColor(0, 0, 0)
    @JvmStatic val white = RgbColor(255, 255, 255)
    @JvmStatic val grey = RgbColor(128, 128, 128)
    @JvmStatic val gray = grey
    @JvmStatic val lightgray = RgbColor(211, 211, 211)
    @JvmStatic val transparent = RgbColor(0, 0, 0, 0.0)
    @JvmStatic val red = RgbColor(255, 0, 0)
    @JvmStatic val green = RgbColor(0, 128, 0)
    @JvmStatic val blue = RgbColor(0, 0, 255)
    @JvmStatic val yellow = RgbColor(255, 255, 0)
    @JvmStatic val coral = RgbColor(255, 127, 80)
    @JvmStatic val pink = RgbColor(255, 192, 203)
    @JvmStatic val orange = RgbColor(255, 165, 0)
    @JvmStatic val olive = RgbColor(128, 128, 0)
    @JvmStatic val beige = RgbColor(245, 245, 220)

    @JvmStatic
    fun rgb(r: Int, g: Int, b: Int, alpha: Double = 1.0): RgbColor = RgbColor(r, g, b, alpha)

    /**
     * Parses "#rrggbb" (or "#aarrggbb"); the leading '#' is optional.
     */
    @JvmStatic
    fun rgb(hex: String): RgbColor {
        val h = hex.trim().removePrefix("#")
        // Parsing into a Long means an eight-digit value with a high alpha byte does not overflow.
        // A string that is not hex throws NumberFormatException.
        val v = h.toLong(16)
        // With eight digits the top byte is the opacity: "80ff0000" gives alpha 128/255 ≈ 0.502
        // and red 255. Any other length reads only the low three bytes, with opacity 1.
        return if (h.length == 8) {
            RgbColor((v shr 16 and 0xff).toInt(), (v shr 8 and 0xff).toInt(), (v and 0xff).toInt(),
                (v shr 24 and 0xff).toDouble() / 255.0)
        } else {
            RgbColor((v shr 16 and 0xff).toInt(), (v shr 8 and 0xff).toInt(), (v and 0xff).toInt())
        }
    }
}

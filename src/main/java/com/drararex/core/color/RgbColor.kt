package com.drararex.core.color

/**
 * A color of three 0..255 channels and an opacity from 0 to 1.
 */
data class RgbColor(
    override val r: Int,
    override val g: Int,
    override val b: Int,
    override val alpha: Double = 1.0
) : Color {

    override val rgb: Int
        get() = (r and 0xff shl 16) or (g and 0xff shl 8) or (b and 0xff)

    override val rgbHex: String
        get() = "#%02x%02x%02x".format(r and 0xff, g and 0xff, b and 0xff)

    override fun withAlpha(alpha: Double): Color = RgbColor(r, g, b, alpha)

    override fun opacify(opacity: Double): Color = RgbColor(r, g, b, opacity)

    override fun toRgb(): RgbColor = this
}

/**
 * Color of a hex string such as "#fb7f7f".
 */
fun getCol(hex: String): RgbColor = Colors.rgb(hex)

/**
 * Color of an Android colour int (0xAARRGGBB, as Context.getColor gives), its alpha byte as the
 * 0..1 opacity.
 */
fun Int.getCol(): RgbColor =
    RgbColor((this shr 16) and 0xff, (this shr 8) and 0xff, this and 0xff, ((this ushr 24) and 0xff) / 255.0)

package interpolation

/**
 * A color as the scales interpolate it.
 */
interface VizColor {
    val alpha: Double
}

/**
 * A color of 24-bit [rgb] (0xRRGGBB) and an opacity from 0 to 1.
 */
data class VizRgbColor(val rgb: Int, override val alpha: Double = 1.0) : VizColor

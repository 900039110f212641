package interpolation

/**
 * Paddings of the scales are given in the unit of their range (pixels).
 */
object PixelUnit {
    fun convert(value: Double): Double = value
}

package interpolation

/**
 * A linear scale of a polar chart (the radius), with its [rotationAngle] and [isClockWiseDirection].
 */
class PolarLinearScale : LinearScale() {
    var rotationAngle: Float = 0f
    var isClockWiseDirection: Boolean = true
    var reverse = false
    val reversed: Boolean
        get() = reverse

    fun scale(value: Double): Double = invoke(value)
}

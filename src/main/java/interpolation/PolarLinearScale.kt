package interpolation

/**
 * A linear scale of a polar chart (the radius); [j] is the rotation angle, [k] true for clockwise.
 */
class PolarLinearScale : LinearScale() {
    var j: Float = 0f
    var k: Boolean = true
    var reverse = false
    val reversed: Boolean
        get() = reverse

    fun scale(value: Double): Double = invoke(value)
}

package interpolation

/**
 * A point scale over the angles of a polar chart, with its [rotationAngle] and
 * [isClockWiseDirection].
 */
class PolarPointScale : PointScale() {
    var rotationAngle: Float = 0f
    var isClockWiseDirection: Boolean = true
}

package interpolation

/**
 * A point scale over the angles of a polar chart; [j] is the rotation angle, [k] true for
 * clockwise.
 */
class PolarPointScale : PointScale() {
    var j: Float = 0f
    var k: Boolean = true
}

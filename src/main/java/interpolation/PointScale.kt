package interpolation

/**
 * An ordinal scale that places one point per domain value, evenly spread over the range
 * (a band scale whose bands have no width).
 */
open class PointScale : BandScale() {
    init {
        paddingInner = 1.0
    }
}

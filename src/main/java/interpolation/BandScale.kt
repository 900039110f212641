package interpolation

import kotlin.math.max

/**
 * An ordinal scale that splits the range into one band per domain value.
 * [paddingInner] is the share of a step left between bands, [paddingOuter] (also [padding]) the
 * share of a step left before the first and after the last band.
 */
open class BandScale : Scale {
    val domain = IndexedDomain()
    var range = NumericRange(0.0, 1.0)
    var paddingInner = 0.0
    var paddingOuter = 0.0
    var padding: Double
        get() = paddingOuter
        set(value) {
            paddingOuter = value
        }
    /** Where the bands sit when they do not fill the range: 0 start, 0.5 center, 1 end. */
    var align = 0.5
    var reverse = false
    val reversed: Boolean
        get() = reverse

    var step = 0.0
        @JvmName("stepValue") get
        private set
    private var bandwidth = 0.0
    private var start = 0.0

    fun getStep(): Double = step

    fun getBandwidth(): Double = bandwidth

    /** Recomputes step, bandwidth and start after the domain, range or paddings changed. */
    fun update() {
        val n = domain.values.size
        val r0 = range.from
        val r1 = range.to
        val lo = minOf(r0, r1)
        val hi = maxOf(r0, r1)
        step = (hi - lo) / max(1.0, n - paddingInner + paddingOuter * 2)
        start = lo + (hi - lo - step * (n - paddingInner)) * align
        bandwidth = step * (1 - paddingInner)
    }

    /** Start of the band of [item]; an unknown item maps to NaN. */
    override operator fun invoke(item: Any?): Double {
        val index = domain.indexes[item] ?: return Double.NaN
        val n = domain.values.size
        val rev = (range.to < range.from) != reverse
        val i = if (rev) n - 1 - index else index
        return start + step * i
    }
}

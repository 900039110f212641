package interpolation

/**
 * A continuous scale: maps a number of the domain [d0, d1] linearly into the range [r0, r1].
 * A range of non-numbers (colors) is interpolated by [interpolate], a factory that takes the two
 * ends and gives a function of the fraction 0..1.
 */
open class LinearScale(
    val interpolate: Any? = null,
    val uninterpolate: Any? = null,
    val options: Any? = null
) {
    private var domainValues: List<Double> = listOf(0.0, 1.0)
    private var rangeValues: List<Any?> = listOf(0.0, 1.0)

    var domain: List<Any>
        get() = domainValues
        set(value) {
            domainValues = value.map { (it as Number).toDouble() }
        }

    @JvmName("assignDomain")
    fun setDomain(values: List<Double>) {
        domainValues = values.toList()
    }

    fun setRange(values: List<Any?>) {
        rangeValues = values.toList()
    }

    /** Fraction (0..1 inside the domain) of a domain value, across the segment that holds it. */
    private fun segment(x: Double, values: List<Double>): Pair<Int, Double> {
        val n = values.size
        if (n < 2) return 0 to 0.0
        var i = 0
        val ascending = values[n - 1] >= values[0]
        while (i < n - 2 && (if (ascending) x > values[i + 1] else x < values[i + 1])) i++
        val span = values[i + 1] - values[i]
        return i to (if (span == 0.0) 0.0 else (x - values[i]) / span)
    }

    /** The range value of [x]. */
    operator fun invoke(x: Double): Double {
        val (i, t) = segment(x, domainValues)
        val r0 = rangeValues.getOrNull(i)
        val r1 = rangeValues.getOrNull(i + 1) ?: r0
        if (r0 is Number && r1 is Number) {
            return r0.toDouble() + t * (r1.toDouble() - r0.toDouble())
        }
        return Double.NaN
    }

    /** The range value of [x] for any range (numbers or colors). */
    fun interpolateValue(x: Double): Any? {
        val (i, t) = segment(x, domainValues)
        val r0 = rangeValues.getOrNull(i)
        val r1 = rangeValues.getOrNull(i + 1) ?: r0
        if (r0 is Number && r1 is Number) return invoke(x)
        @Suppress("UNCHECKED_CAST")
        val factory = interpolate as? (Any?, Any?) -> Any?
        @Suppress("UNCHECKED_CAST")
        val f = factory?.invoke(r0, r1) as? (Double) -> Any?
        return f?.invoke(t) ?: r0
    }

    /** The domain value of the range value [y]. */
    fun invert(y: Double): Double {
        val range = rangeValues.map { (it as Number).toDouble() }
        val (i, t) = segment(y, range)
        val d0 = domainValues.getOrNull(i) ?: 0.0
        val d1 = domainValues.getOrNull(i + 1) ?: d0
        return d0 + t * (d1 - d0)
    }
}

package interpolation

/**
 * Orders two range values (numbers) of a continuous scale.
 */
class RangeComparator : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        (a as Number).toDouble().compareTo((b as Number).toDouble())

    companion object {
        val instance = RangeComparator()
    }
}

package interpolation

/**
 * The distinct values of an ordinal domain in first-seen order, with the index of each.
 */
class IndexedDomain {
    val values: MutableList<Any?> = ArrayList()
    val indexes: MutableMap<Any?, Int> = HashMap()

    fun setValues(list: List<Any?>) {
        values.clear()
        indexes.clear()
        for (v in list) {
            if (!indexes.containsKey(v)) {
                values.add(v)
                indexes[v] = values.size - 1
            }
        }
    }
}

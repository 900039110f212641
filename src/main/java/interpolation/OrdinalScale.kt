/*
 * Maps each distinct item to a range value in the order items are first seen, and cycles through
 * the range when there are more items than range values.
 */
package interpolation


class OrdinalScale : Scale {
    val domain = IndexedDomain()
    private val range = ArrayList<Any?>().also {
        it.addAll(emptyList())
    }

    fun setRange(value: List<Any?>) {
        if (value.isEmpty()) {
            throw IllegalArgumentException("Range can't be empty.")
        }
        range.clear()
        range.addAll(value)
    }

    override fun invoke(item: Any?): Any? {
        // Unknown domain values get the next free index.
        if (!domain.indexes.containsKey(item)) {
            domain.values.add(item)
            domain.indexes[item] = domain.values.size - 1
        }
        val index = domain.indexes[item] ?: throw IllegalStateException()
        // The range is empty until setRange is called. By the time this check throws, the item has
        // already been added to the domain.
        if (range.isEmpty()) {
            throw IllegalStateException()
        }
        // With range [a, b], items x, y and z get indexes 0, 1 and 2 and map to a, b and a.
        return range[index % range.size]
    }
}

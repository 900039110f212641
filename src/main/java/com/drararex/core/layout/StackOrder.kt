package com.drararex.core.layout

/**
 * The order in which series are stacked; [sort] gives, for each rank, the index of the series.
 */
enum class StackOrder {
    /** The series keep their given order. */
    NONE;

    fun <T> sort(params: List<StackParam<T>>): List<Int> = when (this) {
        NONE -> params.indices.toList()
    }
}

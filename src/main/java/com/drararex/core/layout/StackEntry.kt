/*
 * Holds one datum with its group and series keys, stacked bounds y0 to y, and a per-index value
 * function.
 */
package com.drararex.core.layout

data class StackEntry<T>(
    var data: T,
    var groupKey: Any,
    var seriesKey: Any,
    var y0: Double = 0.0,
    var y: Double = 0.0,
    var value: (Int) -> Double? = const(0.0)
)

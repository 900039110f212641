/*
 * One series column: its stacked spaces and its rank from the order step.
 */
package com.drararex.core.layout

data class StackParam<T>(
    val stackedValues: MutableList<StackSpace<T>>,
    var index: Int
)

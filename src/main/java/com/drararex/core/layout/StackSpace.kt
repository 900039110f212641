/*
 * One segment from..to, where paramIndex holds the datum's position in the input list.
 */
package com.drararex.core.layout

data class StackSpace<T>(
    var from: Double,
    var to: Double,
    val paramIndex: Int,
    val data: T
)

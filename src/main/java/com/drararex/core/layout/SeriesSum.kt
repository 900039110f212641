package com.drararex.core.layout

/**
 * Represents the data from a sum of a series of values represented by index and sum.
 */
data class SeriesSum(val index: Int, val sum: Double)

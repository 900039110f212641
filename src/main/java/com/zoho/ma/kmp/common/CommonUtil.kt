@file:JvmName("CommonUtilKt")

package com.zoho.ma.kmp.common

/**
 * Returns 0 for a zero divisor instead of Infinity or NaN, e.g. (25, 200) gives 12.5 and (25,
 * 0) gives 0.
 */
fun calculatePercentage(value: Number, total: Double): Double {
    return if (total == 0.0) total else value.toDouble() / total * 100
}

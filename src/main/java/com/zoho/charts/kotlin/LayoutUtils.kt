/*
 * Angle constants and inverse trig helpers shared by the chart layouts.
 */
package com.zoho.charts.kotlin

import kotlin.math.PI

val epsilon = 1e-12

val tau = 2 * 180.0

val pi = PI

val halfPi = pi / 2

/**
 * Clamps out-of-range input instead of returning NaN; for example acos(1.0000001) gives 0.0.
 */
fun acos(x: Double): Double {
    return when {
        x > 1 -> 0.0
        x < -1 -> pi
        else -> kotlin.math.acos(x)
    }
}

fun asin(x: Double): Double {
    return when {
        x >= 1 -> halfPi
        x <= -1 -> -halfPi
        else -> kotlin.math.asin(x)
    }
}

/**
 * Returns a function that ignores its argument and always yields constantValue.
 */
fun <T, D>const_(constantValue: T): (D) -> T {
    return { data ->
        constantValue
    }
}

/*
 * Holds one computed pie slice: its angles, padding, value, index and source datum.
 */
package com.zoho.charts.kotlin

data class ArcParams<T>(
    val startAngle: Double,
    val endAngle: Double,
    val padAngle: Double?,
    val value: Double?,
    val index: Int?,
    val data: T
)

/*
 * Holds one pie slice's angles, padding, value, index and source datum.
 */
package com.drararex.core.layout

data class ArcParams<K>(
    val startAngle: Double,
    val endAngle: Double,
    val padAngle: Double?,
    val value: Double?,
    val index: Int?,
    val data: K
)

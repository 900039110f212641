/*
 * Pairs a color value with label text for one legend entry.
 */
package com.zoho.ma.component.compose

data class LegendData(
    val color: Int,
    val label: TextDetails
)

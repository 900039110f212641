/*
 * Describes one pie entry as a numeric count with label and stat texts.
 */
package com.zoho.ma.component.compose

class PieChartDetail(
    val count: Double,
    val label: TextDetails,
    val stat: TextDetails
)

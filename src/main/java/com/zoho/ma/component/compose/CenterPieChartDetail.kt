/*
 * Pairs a label's text details with a count held as a Double.
 */
package com.zoho.ma.component.compose

class CenterPieChartDetail(
    val label: TextDetails,
    val count: Double
)

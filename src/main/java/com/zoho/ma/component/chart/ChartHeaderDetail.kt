/*
 * Header data: label, count text, optional tooltip, percentage flag defaulting to true.
 */
package com.zoho.ma.component.chart

data class ChartHeaderDetail(
    val label: String,
    val count: String,
    val tooltipLabel: String? = null,
    val shouldSHowPercentage: Boolean = true
)

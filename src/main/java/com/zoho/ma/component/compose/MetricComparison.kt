/*
 * Pairs a labelled start value and end value, each with its own text and optional trend indicator.
 */
package com.zoho.ma.component.compose

data class MetricComparison(
    val label: TextDetails,
    val startValue: Float,
    val startLabel: TextDetails,
    val endValue: Float,
    val endLabel: TextDetails,
    val startTrend: TrendIndicator? = null,
    val endTrend: TrendIndicator? = null
)

/*
 * Pairs a metric name with the list of area chart data for it.
 */
package com.zoho.ma.kmp.journey.datamodel

data class MetricData(
    val metricName: String,
    val metricData: List<AreaChartData>
)

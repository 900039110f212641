/*
 * Holds two AreaChartData series for a chart, one split by time range and one cumulative.
 */
package com.zoho.ma.kmp.journey.datamodel

data class GoalAchievedMetric(
    val timeRangeData: List<AreaChartData>,
    val cumulativeData: List<AreaChartData>
)

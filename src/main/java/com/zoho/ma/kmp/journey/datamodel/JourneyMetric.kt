/*
 * Groups MetricData into a time-based list and a cumulative list, the same two-series shape as
 * GoalAchievedMetric.
 */
package com.zoho.ma.kmp.journey.datamodel

data class JourneyMetric(
    val timeBased: List<MetricData>,
    val cumulative: List<MetricData>
)

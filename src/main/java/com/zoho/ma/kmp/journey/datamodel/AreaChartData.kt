package com.zoho.ma.kmp.journey.datamodel

/**
 * displayDate is a mutable var and counts in equals and hashCode, so setting it changes equality.
 */
data class AreaChartData(
    val date: String,
    val count: String,
    var displayDate: String = "" // Formatted date for display in chart
)

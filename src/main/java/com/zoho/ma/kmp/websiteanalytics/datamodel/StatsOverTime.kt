/*
 * Timeline stats that hold the first tracked time as both text and a Long; every field defaults to
 * null.
 */
package com.zoho.ma.kmp.websiteanalytics.datamodel

data class StatsOverTime(
    val success: Boolean? = null,
    val fullTrackingFirstDataTrackedTime: String? = null,
    val fullTrackingFirstDataTrackedTimeInLong: Long? = null,
    val timeLine: List<TimeLine>? = null,
    val dataCollectionStartDate: String? = null
)

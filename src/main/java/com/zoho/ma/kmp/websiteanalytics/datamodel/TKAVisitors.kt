/*
 * Holds one visitor report: tracking start time, as text and number, and a timeline.
 */
package com.zoho.ma.kmp.websiteanalytics.datamodel

/**
 * All fields default to null.
 */
data class TKAVisitors (
    val success                               : Boolean? = null,
    val fullTrackingFirstDataTrackedTime      : String? = null,
    val fullTrackingFirstDataTrackedTimeInLong: Long?   = null,
    val timeLine                              : List<TKAVisitorsTimeLine>? = null,
    val dataCollectionStartDate               : String? = null
)

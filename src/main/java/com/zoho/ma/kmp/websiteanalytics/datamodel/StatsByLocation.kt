/*
 * Carries a list of StatsByLocationComputeMetric rows with page and record counts, and the first
 * tracked time both as a String and as a Long; all fields default to null.
 */
package com.zoho.ma.kmp.websiteanalytics.datamodel

data class StatsByLocation(
    val computeMetrics: List<StatsByLocationComputeMetric>? = null,
    val numberOfPages: Long? = null,
    val success: Boolean? = null,
    val fullTrackingFirstDataTrackedTime: String? = null,
    val numberOfRecords: Long? = null,
    val fullTrackingFirstDataTrackedTimeInLong: Long? = null,
    val dataCollectionStartDate: String? = null,
)

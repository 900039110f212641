/*
 * Bundles a list of per-dimension metric rows with page and record counts, a success flag, and
 * tracking and collection start times.
 */
package com.zoho.ma.kmp.websiteanalytics.datamodel

data class GetMetricStats(
    val computeMetrics: List<GetMetricStatsComputeMetric>? = null,
    val numberOfPages: Long? = null,
    val success: Boolean? = null,
    val fullTrackingFirstDataTrackedTime: String? = null,
    val numberOfRecords: Long? = null,
    val fullTrackingFirstDataTrackedTimeInLong: Long? = null,
    val dataCollectionStartDate: String? = null,
)

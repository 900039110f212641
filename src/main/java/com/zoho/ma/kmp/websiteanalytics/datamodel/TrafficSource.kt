/*
 * Holds one traffic report: per-dimension metrics plus record counts, success and tracking-start
 * details, all optional.
 */
package com.zoho.ma.kmp.websiteanalytics.datamodel

/**
 * The first tracked time appears both as String and as Long.
 */
data class TrafficSource(
    /**
    Collection of [TrafficSourceComputeMetric] values
     */
    val computeMetrics: List<TrafficSourceComputeMetric>? = null,
    val numberOfPages: Long? = null,
    val success: Boolean? = null,
    val fullTrackingFirstDataTrackedTime: String? = null,
    val numberOfRecords: Long? = null,
    val fullTrackingFirstDataTrackedTimeInLong: Long? = null,
    val dataCollectionStartDate: String? = null,
)

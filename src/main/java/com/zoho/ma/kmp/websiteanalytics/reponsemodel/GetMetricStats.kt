/*
 * Holds a decoded metric-statistics response: computed metrics, paging counts, a success flag and
 * tracking start times.
 */
package com.zoho.ma.kmp.websiteanalytics.reponsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a response missing any key still decodes; snake_case JSON
 * keys map through SerialName, and success uses its own name.
 */
@Serializable
data class GetMetricStats(
    @SerialName("compute_metrics") val computeMetrics: List<GetMetricStatsComputeMetric>? = null,
    @SerialName("number_of_pages") val numberOfPages: Long? = null,
    val success: Boolean? = null,
    @SerialName("full_tracking_first_data_tracked_time") val fullTrackingFirstDataTrackedTime: String? = null,
    @SerialName("number_of_records") val numberOfRecords: Long? = null,
    @SerialName("full_tracking_first_data_tracked_time_in_long") val fullTrackingFirstDataTrackedTimeInLong: Long? = null,
    @SerialName("data_collection_start_date") val dataCollectionStartDate: String? = null
)

/*
 * Holds location statistics decoded from JSON by kotlinx.serialization: a list of
 * StatsByLocationComputeMetric rows, together with page and record counts and the time and date
 * values for when tracking started.
 */
package com.zoho.ma.kmp.websiteanalytics.reponsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON that leaves out any key still decodes, and callers must
 * null-check each value, success included.
 */
@Serializable
data class StatsByLocation(
    @SerialName("compute_metrics")
    val computeMetrics: List<StatsByLocationComputeMetric>? = null,

    /**
     * Represents the number of pages.
     */
    @SerialName("number_of_pages")
    val numberOfPages: Long? = null,

    /**
     * Indicates the success status of the operation.
     */
    val success: Boolean? = null,

    @SerialName("full_tracking_first_data_tracked_time")
    val fullTrackingFirstDataTrackedTime: String? = null,

    @SerialName("number_of_records")
    val numberOfRecords: Long? = null,

    @SerialName("full_tracking_first_data_tracked_time_in_long")
    val fullTrackingFirstDataTrackedTimeInLong: Long? = null,

    @SerialName("data_collection_start_date")
    val dataCollectionStartDate: String? = null
)

/*
 * Holds decoded performance-over-time data: a list of timeline entries, plus first-tracked and
 * collection-start values.
 */
package com.zoho.ma.kmp.websiteanalytics.reponsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any key may be absent; the first-tracked time is kept both
 * as a string and as a Long.
 */
@Serializable
data class PerformanceOvertime(
    val success: Boolean? = null,

    @SerialName("full_tracking_first_data_tracked_time")
    val fullTrackingFirstDataTrackedTime: String? = null,

    @SerialName("full_tracking_first_data_tracked_time_in_long")
    val fullTrackingFirstDataTrackedTimeInLong: Long? = null,

    @SerialName("time_line")
    val timeLine: List<PerformanceOvertimeTimeLine>? = null,

    @SerialName("data_collection_start_date")
    val dataCollectionStartDate: String? = null
)

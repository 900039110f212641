/*
 * Models a visitor payload decoded by kotlinx.serialization, which carries the first tracked time
 * both as text and as a number, alongside a timeline.
 */
package com.zoho.ma.kmp.websiteanalytics.reponsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so even an empty JSON object decodes, and callers must
 * null-check each field before use.
 */
@Serializable
data class TKAVisitors(
    @SerialName("success") val success: Boolean? = null,
    @SerialName("full_tracking_first_data_tracked_time") val fullTrackingFirstDataTrackedTime: String? = null,
    @SerialName("full_tracking_first_data_tracked_time_in_long") val fullTrackingFirstDataTrackedTimeInLong: Long? = null,
    @SerialName("time_line") val timeLine: List<TKAVisitorsTimeLine>? = null,
    @SerialName("data_collection_start_date") val dataCollectionStartDate: String? = null
)

/*
 * Holds aggregate website-analytics totals decoded from a JSON response with
 * kotlinx.serialization, where each metric arrives under a snake_case key.
 */
package com.zoho.ma.kmp.websiteanalytics.reponsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetTotalStats(
    @SerialName("page_views") val pageViews: Long? = null,
    val success: Boolean? = null,
    @SerialName("full_tracking_first_data_tracked_time") val fullTrackingFirstDataTrackedTime: String? = null,
    @SerialName("unique_page_views") val uniquePageViews: Long? = null,
    @SerialName("bounce_rate") val bounceRate: Double? = null,
    val entrances: Long? = null,
    @SerialName("average_time_on_page") val averageTimeOnPage: Double? = null,
    @SerialName("exit_rate") val exitRate: Double? = null,
    @SerialName("full_tracking_first_data_tracked_time_in_long") val fullTrackingFirstDataTrackedTimeInLong: Long? = null,
    @SerialName("data_collection_start_date") val dataCollectionStartDate: String? = null,
    @SerialName("pages_per_session") val pagesPerSession: Long? = null,
    @SerialName("average_session_duration") val averageSessionDuration: Long? = null,
    val sessions: Long? = null,
    @SerialName("percentage_new_sessions") val percentageNewSessions: Long? = null,
    @SerialName("new_users") val newUsers: Long? = null,
    val users: Long? = null,
    @SerialName("goals") val goals: Long? = null,
    @SerialName("goals_conversion_rate") val goalConversionRate: Long? = null,
    val exists: Long? = null,
)

package com.zoho.ma.kmp.websiteanalytics.reponsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/*
Represents website analytics metrics for a dimension.
*/
@Serializable
data class GetMetricStatsComputeMetric(
        @SerialName("primary_dimension")
        val primaryDimension: String? = null,
        @SerialName("page_views")
        val pageViews: Long? = null,
        @SerialName("original_dimension")
        val originalDimension: String? = null,
        @SerialName("unique_page_views")
        val uniquePageViews: Long? = null,
        @SerialName("bounce_rate")
        val bounceRate: Double? = null,
        val entrances: Long? = null,
        @SerialName("average_time_on_page")
        val averageTimeOnPage: Double? = null,
        @SerialName("exit_rate")
        val exitRate: Double? = null,
        @SerialName("pages_per_session")
        val pagesPerSession: Long? = null,
        @SerialName("average_session_duration")
        val averageSessionDuration: Long? = null,
        @SerialName("sessions")
        val sessions: Long? = null,
        @SerialName("percentage_new_sessions")
        val percentageNewSession: Long? = null,
        @SerialName("new_users")
        val newUsers: Long? = null,
        val users: Long? = null,
        @SerialName("goals")
        val goals: Long? = null,
        @SerialName("goals_conversion_rate")
        val goalsConversionRate: Long? = null,
        val exists: Long? = null
)

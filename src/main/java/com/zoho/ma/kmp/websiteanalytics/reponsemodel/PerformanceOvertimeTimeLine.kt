/*
 * Carries one point of a performance-over-time series, read from snake_case JSON keys that are
 * mapped to camelCase properties.
 */
package com.zoho.ma.kmp.websiteanalytics.reponsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any key may be missing; bounce rate, pages per session and
 * session duration are Long, so they decode only whole numbers.
 */
@Serializable
data class PerformanceOvertimeTimeLine(


    @SerialName("date_iso_format")      val dateISOFormat: String? = null,
    val time: Long? = null,
    @SerialName("new_users")      val newUsers: Long? = null,
    val users: Long? = null,
    val sessions: Long? = null,
    @SerialName("bounce_rate")      val bounceRate: Long? = null,
    @SerialName("pages_per_session")      val pagesPerSession: Long? = null,
    @SerialName("average_session_duration")      val avgSessionDuration: Long? = null,

)

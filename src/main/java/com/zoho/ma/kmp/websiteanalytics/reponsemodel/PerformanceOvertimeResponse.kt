/*
 * Holds the decoded reply for performance over time: a status message and code, an optional list
 * of report entries, a total count and a status flag, with snake_case JSON keys mapped to
 * camelCase properties.
 */
package com.zoho.ma.kmp.websiteanalytics.reponsemodel

import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsBaseModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * statusMessage and statusCode have no default, so decoding fails when either key is absent, while
 * the other three fields fall back to null.
 */
@Serializable
data class PerformanceOvertimeResponse(

    @SerialName("status_message")     val statusMessage: String,
    @SerialName("full_tracking_reports")   val fullTrackingReports: List<PerformanceOvertime>? = null,
    @SerialName("status_code")        val statusCode: Long,
    @SerialName("total_count")    val totalCount: Long? = null,
    val status: Boolean? = null,

) : WebsiteAnalyticsBaseModel()

/*
 * Models a decoded metric-stats reply by mapping snake_case JSON keys onto Kotlin properties, with
 * each report entry typed as GetMetricStats.
 */
package com.zoho.ma.kmp.websiteanalytics.reponsemodel

import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsBaseResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If the report list, total count or status is missing, it decodes as null; if the status message
 * or status code is missing, decoding fails.
 */
@Serializable
data class GetMetricStatsResponse(
    @SerialName("status_message")
    val statusMessage: String,
    @SerialName("full_tracking_reports")
    val fullTrackingReports: List<GetMetricStats>? = null,
    @SerialName("status_code")
    val statusCode: Long,
    @SerialName("total_count")
    val totalCount: Long?=null,
    val status:Boolean?=null,
) : WebsiteAnalyticsBaseResponse()

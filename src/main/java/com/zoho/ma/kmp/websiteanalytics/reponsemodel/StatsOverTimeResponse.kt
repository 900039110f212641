/*
 * Models a stats-over-time reply that kotlinx.serialization decodes from snake_case JSON keys into
 * a subtype of the shared analytics base response.
 */
package com.zoho.ma.kmp.websiteanalytics.reponsemodel

import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsBaseResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Status message, code and flag have no defaults, so decoding fails if any is absent, while the
 * report list and total count fall back to null.
 */
@Serializable
data class StatsOverTimeResponse(
    @SerialName("status_message") val statusMessage: String,
    @SerialName("full_tracking_reports") val fullTrackingReports: List<StatsOverTime>? = null,
    @SerialName("status_code") val statusCode: Long,
    @SerialName("total_count") val totalCount: Long? = null,
    @SerialName("status") val status: Boolean
) : WebsiteAnalyticsBaseResponse()

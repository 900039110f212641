package com.zoho.ma.kmp.websiteanalytics.reponsemodel

import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsBaseResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response model holding website tracking reports grouped by location.
 */
@Serializable
data class StatsByLocationResponse(
    @SerialName("status_message")
    val statusMessage: String,
    @SerialName("full_tracking_reports")
    val fullTrackingReports: List<StatsByLocation>? = null,
    @SerialName("status_code")
    val statusCode: Long? = null,
    @SerialName("total_count")
    val totalCount: Long? = null,
    val status: Boolean? = null,
) : WebsiteAnalyticsBaseResponse()

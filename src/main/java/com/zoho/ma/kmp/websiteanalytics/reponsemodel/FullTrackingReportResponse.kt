/*
 * Models a JSON response of full tracking reports, mapping snake_case keys to properties via
 * kotlinx.serialization.
 */
package com.zoho.ma.kmp.websiteanalytics.reponsemodel

import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsBaseResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding needs status_message and status_code; missing reports, total_count or status become
 * null.
 */
@Serializable
data class FullTrackingReportResponse(
    @SerialName("status_message") val statusMessage: String,
    @SerialName("full_tracking_reports") val fullTrackingReports: List<FullTrackingReport>? = null,
    @SerialName("status_code") val statusCode: Long,
    @SerialName("total_count") val totalCount: Long? = null,
    val status: Boolean? = null
): WebsiteAnalyticsBaseResponse()

/*
 * Decodes a report response through kotlinx.serialization as a subtype of
 * WebsiteAnalyticsBaseResponse, carrying status details, a total count and an optional report
 * list.
 */
package com.zoho.ma.kmp.websiteanalytics.reponsemodel

import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsBaseResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only statusMessage has no default, so a payload without status_message fails to decode, while
 * absent other keys become null.
 */
@Serializable
data class SessionByDeviceResponse(
    @SerialName("status_message")
    val statusMessage: String,
    @SerialName("full_tracking_reports")
    val fullTrackingReports: List<SessionByDevice>? = null,
    @SerialName("status_code")
    val statusCode: Long? = null,
    @SerialName("total_count")
    val totalCount: Long? = null,
    val status: Boolean? = null,
) : WebsiteAnalyticsBaseResponse()

/*
 * Models a traffic-source report payload for kotlinx.serialization, on top of the shared
 * website-analytics base response.
 */
package com.zoho.ma.kmp.websiteanalytics.reponsemodel

import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsBaseResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys missing from the payload decode without failing.
 */
@Serializable
data class TrafficSourceResponse(
    @SerialName("status_message")
    val statusMessage: String? = null,
    @SerialName("full_tracking_reports")
    val fullTrackingReports: List<TrafficSource>? = null,
    @SerialName("status_code")
    val statusCode: Long? = null,
    @SerialName("total_count")
    val totalCount: Long? = null,
    val status: Boolean? = null
): WebsiteAnalyticsBaseResponse()

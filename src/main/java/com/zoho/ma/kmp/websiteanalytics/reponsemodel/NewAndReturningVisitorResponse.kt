/*
 * Holds a decoded response with a status message and code, plus optional visitor report rows and a
 * total count.
 */
package com.zoho.ma.kmp.websiteanalytics.reponsemodel

import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsBaseResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if status_message or status_code is missing, since neither has a default; the
 * other properties fall back to null.
 */
@Serializable
data class NewAndReturningVisitorResponse (
        @SerialName("status_message")
        val statusMessage: String,

        @SerialName("full_tracking_reports")
        val fullTrackingReports: List<NewAndReturningVisitor>? = null,

        @SerialName("status_code")
        val statusCode: Long,

        @SerialName("total_count")
        val totalCount: Long? = null,

        val status: Boolean? = null
): WebsiteAnalyticsBaseResponse()

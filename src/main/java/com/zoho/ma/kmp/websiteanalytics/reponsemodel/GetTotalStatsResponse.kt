/*
 * Models a decoded total-stats reply by mapping snake_case JSON keys onto properties, with each
 * report entry typed as GetTotalStats.
 */
package com.zoho.ma.kmp.websiteanalytics.reponsemodel

import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsBaseResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Here status has no default, so status, status message and status code must all be present to
 * decode; a missing report list or total count becomes null.
 */
@Serializable
data class GetTotalStatsResponse(
    @SerialName("status_message")
    val statusMessage: String,
    @SerialName("full_tracking_reports")
    val fullTrackingReports: List<GetTotalStats>? = null,
    @SerialName("status_code")
    val statusCode: Long,
    @SerialName("total_count")
    val totalCount: Long?=null,
    val status: Boolean,
):WebsiteAnalyticsBaseResponse()

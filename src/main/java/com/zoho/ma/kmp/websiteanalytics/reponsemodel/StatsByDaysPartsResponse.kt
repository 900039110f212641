/*
 * Wraps a serialized response whose full_tracking_reports array decodes into StatsByDaysParts
 * entries alongside status and count fields, extending WebsiteAnalyticsBaseResponse.
 */
package com.zoho.ma.kmp.websiteanalytics.reponsemodel

import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsBaseResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * statusMessage has no default, so decoding fails when status_message is absent, while every other
 * key falls back to null.
 */
@Serializable
data class StatsByDaysPartsResponse(
    @SerialName("status_message")
    val statusMessage: String,
    @SerialName("full_tracking_reports")
    val fullTrackingReports: List<StatsByDaysParts>? = null,
    @SerialName("status_code")
    val statusCode: Long? = null,
    @SerialName("total_count")
    val totalCount: Long? = null,
    val status: Boolean? = null
) : WebsiteAnalyticsBaseResponse()

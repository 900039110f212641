/*
 * Carries leads growth points plus status fields, decoded from JSON as a
 * WebsiteAnalyticsBaseResponse subtype.
 */
package com.zoho.ma.kmp.websiteanalytics.reponsemodel

import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsBaseResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * statusMessage and statusCode have no defaults, so decoding fails when either key is missing.
 */
@Serializable
public data class StatsOverTimeLeadsGrowthReportResponse(
    @SerialName("status_message")
    public val statusMessage: String,

    @SerialName("status_code")
    public val statusCode: Long,

    @SerialName("leads_growth_reports")
    public val leadsGrowthReports: List<StatsOverTimeLeadsGrowthReport>? = null,

    public val status: Boolean? = null
) : WebsiteAnalyticsBaseResponse()

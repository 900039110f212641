/*
 * Holds a kotlinx.serialization response model that maps snake_case JSON keys onto a status
 * message, status code and optional list of StatsByPartsAverageContacts, inheriting
 * WebsiteAnalyticsBaseResponse.
 */
package com.zoho.ma.kmp.websiteanalytics.reponsemodel

import com.zoho.ma.kmp.websiteanalytics.WebsiteAnalyticsBaseResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only statusMessage and statusCode lack defaults, so decoding fails if either key is missing,
 * while absent leadsGrowthReports or status become null.
 */
@Serializable
data class StatsByPartsAverageContactsResponse(
    @SerialName("status_message")
    val statusMessage: String,
    @SerialName("status_code")
    val statusCode: Long,
    @SerialName("leads_growth_reports")
    val leadsGrowthReports: List<StatsByPartsAverageContacts>? = null,
    val status: Boolean? = null
) : WebsiteAnalyticsBaseResponse()

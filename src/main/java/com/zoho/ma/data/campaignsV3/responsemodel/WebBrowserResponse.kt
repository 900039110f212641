/*
 * Maps the required "browser_reports" array to a list of UserAgentStatsDataModel items, and an
 * empty array yields an empty list.
 */
package com.zoho.ma.data.campaignsV3.responsemodel

import com.zoho.ma.domain.campaignV3.model.UserAgentStatsDataModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WebBrowserResponse(
    @SerialName("browser_reports")
    val browserReports: List<UserAgentStatsDataModel>,
)

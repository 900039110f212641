/*
 * Decodes the JSON object under the "engagement_reports" key directly into the domain
 * EngagementReports model.
 */
package com.zoho.ma.data.campaignsV3.responsemodel

import com.zoho.ma.domain.campaignV3.model.EngagementReports
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EngagementStatusResponse(
    @SerialName("engagement_reports")
    val engagementReports: EngagementReports
)

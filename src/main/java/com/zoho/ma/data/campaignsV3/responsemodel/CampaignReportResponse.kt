package com.zoho.ma.data.campaignsV3.responsemodel

import com.zoho.ma.domain.campaignV3.model.CampaignReport
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DTO for the campaign report response from the API.
 *
 * @property campaignReport The campaign report data object containing all report fields.
 *
 * @see CampaignReport
 */
@Serializable
data class CampaignReportResponse(
    @SerialName("email_analytics_reports")
    val campaignReport: CampaignReport
)

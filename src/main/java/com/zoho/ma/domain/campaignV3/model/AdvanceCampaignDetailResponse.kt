/*
 * Wraps the campaign detail that kotlinx.serialization decodes from the JSON key campaign_details.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdvanceCampaignDetailResponse(
    @SerialName("campaign_details")
    val advanceCampaignDetail: AdvanceCampaignDetail
)

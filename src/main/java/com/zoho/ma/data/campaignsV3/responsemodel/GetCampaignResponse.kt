/*
 * Decodes one listing response: the "campaigns" array becomes a list of CampaignV3, and
 * "total_count" is kept as a String.
 */
package com.zoho.ma.data.campaignsV3.responsemodel

import com.zoho.ma.domain.campaignV3.model.CampaignV3
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetCampaignResponse(
    @SerialName("campaigns")
    val campaigns: List<CampaignV3>,
    @SerialName("total_count")
    val totalCount:String
)

/*
 * Wraps the CampaignDetail decoded from the campaign_details key; with no default, decoding fails
 * if it is absent.
 */
package com.zoho.ma.data.campaignsV3.responsemodel

import com.zoho.ma.domain.campaignV3.model.CampaignDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CampaignDetailResponse(
    @SerialName("campaign_details")
    val campaignDetail: CampaignDetail
)

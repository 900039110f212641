/*
 * Wraps the JSON object under campaign_details, which kotlinx.serialization decodes into
 * EmailCampaignDetailData.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailCampaignDetailResponse(
    @SerialName("campaign_details")
    val campaignDetail:EmailCampaignDetailData
)

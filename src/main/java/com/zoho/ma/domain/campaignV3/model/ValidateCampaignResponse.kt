/*
 * Top-level serializable response whose required campaign_details key holds the
 * ValidateCampaignDetail.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ValidateCampaignResponse(
    @SerialName("campaign_details")
    val campaignDetail: ValidateCampaignDetail
)

/*
 * Reads the "campaign_details" object of an estimate response as an EstimatedCount domain model,
 * not as a full campaign.
 */
package com.zoho.ma.data.campaignsV3.responsemodel

import com.zoho.ma.domain.campaignV3.model.EstimatedCount
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EstimatedCountResponse(
    @SerialName("campaign_details")
    val campaignDetail: EstimatedCount
)

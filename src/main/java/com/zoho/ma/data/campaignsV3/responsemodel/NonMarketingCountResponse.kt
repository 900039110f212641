/*
 * Unwraps the required campaign_details JSON object directly into the domain NonMarketingCount
 * model.
 */
package com.zoho.ma.data.campaignsV3.responsemodel

import com.zoho.ma.domain.campaignV3.model.NonMarketingCount
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NonMarketingCountResponse(
    @SerialName("campaign_details") val campaignDetail: NonMarketingCount,
)

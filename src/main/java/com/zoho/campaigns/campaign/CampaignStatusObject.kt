/*
 * Pairs a campaign status with optional custom text for it.
 */
package com.zoho.campaigns.campaign

data class CampaignStatusObject(
    val campaignStatus: CampaignStatus,
    var customCampaignStatus: String? = null
)

/*
 * Wraps one SocialWidgetConfig as this data class's only value.
 */
package com.zoho.campaigns.domain.campaign.model.createcampaign

data class SocialWidgetData(
        val socialWidgetConfig: SocialWidgetConfig
)

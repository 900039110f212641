/*
 * Event carrying the key of a newly cloned campaign.
 */
package com.zoho.campaigns.campaign.detail.event

data class OnCampaignClonedEvent(val clonedCampaignKey: String)

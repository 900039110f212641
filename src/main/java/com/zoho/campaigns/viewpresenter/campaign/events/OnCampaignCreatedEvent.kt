/*
 * Data class event carrying the key of the created campaign.
 */
package com.zoho.campaigns.viewpresenter.campaign.events

data class OnCampaignCreatedEvent(val campaignKey: String)

/*
 * Payload-free event marking that a campaign was deleted.
 */
package com.zoho.campaigns.campaign.detail.event

class OnCampaignDeletedEvent

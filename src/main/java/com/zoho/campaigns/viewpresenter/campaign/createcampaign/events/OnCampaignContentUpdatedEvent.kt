/*
 * Carries updated campaign content as HTML text, which may be null.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.events

data class OnCampaignContentUpdatedEvent(val contentHtml: String?)

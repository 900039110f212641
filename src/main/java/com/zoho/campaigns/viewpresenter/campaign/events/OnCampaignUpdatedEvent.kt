/*
 * Event for an updated campaign; its key is optional and defaults to null.
 */
package com.zoho.campaigns.viewpresenter.campaign.events

class OnCampaignUpdatedEvent(val campKey: String? = null)

/*
 * Payload-free event class signalling that a campaign was scheduled.
 */
package com.zoho.campaigns.viewpresenter.campaign.events

class CampaignScheduledEvent

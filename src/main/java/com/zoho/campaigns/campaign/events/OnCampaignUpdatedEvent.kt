/*
 * Carries no fields, so an instance conveys only its type.
 */
package com.zoho.campaigns.campaign.events

class OnCampaignUpdatedEvent {


}

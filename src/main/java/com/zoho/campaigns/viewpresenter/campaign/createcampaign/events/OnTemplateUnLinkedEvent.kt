/*
 * Signals that a template was unlinked; with no fields, instances compare only by identity.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.events

class OnTemplateUnLinkedEvent

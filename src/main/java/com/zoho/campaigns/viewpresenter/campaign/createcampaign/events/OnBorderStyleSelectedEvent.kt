/*
 * Carries the border style the user chose, as a plain string.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.events

data class OnBorderStyleSelectedEvent(val borderStyle: String)

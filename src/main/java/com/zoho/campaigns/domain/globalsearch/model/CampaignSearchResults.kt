/*
 * A global-search result wrapping one Campaign, with data-class equality on it.
 */
package com.zoho.campaigns.domain.globalsearch.model

import com.zoho.campaigns.domain.campaign.model.Campaign

data class CampaignSearchResults(val campaign: Campaign) : BaseSearchResults()

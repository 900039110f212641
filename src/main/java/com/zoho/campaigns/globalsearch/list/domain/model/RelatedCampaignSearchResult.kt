/*
 * Immutable data model for one related-campaign search hit; the created time, date and millisecond
 * stamp are all kept as strings, so nothing is parsed here.
 */
package com.zoho.campaigns.globalsearch.list.domain.model

import com.zoho.campaigns.campaign.CampaignStatusObject
import com.zoho.campaigns.campaign.CampaignType

/**
 * Subclasses LocalSearchResultsBase rather than SearchResultsBase directly.
 */
data class RelatedCampaignSearchResult (
    val key: String,
    val name: String,
    val type: CampaignType,
    val status: CampaignStatusObject,
    val createdTime: String,
    val createdDate: String,
    val createdTimeInMillis: String,
    val preview: String
): LocalSearchResultsBase()

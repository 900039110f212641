/*
 * Campaign list entry whose creation moment is held as three strings; only preview may be null.
 */
package com.zoho.campaigns.campaign.list.domain.model

import com.zoho.campaigns.campaign.CampaignStatusObject
import com.zoho.campaigns.campaign.CampaignType

data class Campaign(val key: String, val name: String, val type: CampaignType, val status: CampaignStatusObject, val createdTime : String, val createdDate : String, val createdTimeInMillis : String, val preview: String?)

/*
 * Wraps one Campaign as a BaseViewItem row for the list.
 */
package com.zoho.campaigns.viewpresenter.campaign.list

import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.domain.campaign.model.Campaign

data class CampaignViewItem(val campaign: Campaign) : BaseViewItem()

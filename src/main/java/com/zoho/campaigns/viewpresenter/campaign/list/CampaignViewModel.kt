/*
 * Wraps one Campaign in a BaseViewModel subtype without adding behaviour.
 */
package com.zoho.campaigns.viewpresenter.campaign.list

import com.zoho.campaigns.base.BaseViewModel
import com.zoho.campaigns.domain.campaign.model.Campaign

data class CampaignViewModel(val campaign: Campaign) : BaseViewModel()

/*
 * Holds the built list view items plus the raw record count and the load-more flag.
 */
package com.zoho.campaigns.viewpresenter.campaign.list

import com.zoho.campaigns.base.BaseViewItem

data class CampaignListData(var viewItemList: List<BaseViewItem>, val originalRecordCount: Int, val isLoadMoreAvailable: Boolean)

/*
 * Bundles the campaign list's view items with the original record count and flags for load-more,
 * refresh and scroll-to-top.
 */
package com.zoho.ma.domain.campaignV3.model

import com.zoho.ma.base.BaseViewItem

data class CampaignListDataModel(
    var viewItemList: List<BaseViewItem>,
    val originalRecordCount: Int,
    var isLoadMoreAvailable: Boolean,
    var isRefresh: Boolean,
    var scrollToTop: Boolean,
)

/*
 * Bundles display items, an unchanging original record count and a mutable load-more flag.
 */
package com.zoho.campaigns.viewpresenter.mailinglist

import com.zoho.campaigns.base.BaseViewItem

data class MailingListData(
    var viewItemList: List<BaseViewItem>,
    val originalRecordCount: Int,
    var isLoadMoreAvailable: Boolean
)

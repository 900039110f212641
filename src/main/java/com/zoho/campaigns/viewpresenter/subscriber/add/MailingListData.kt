/*
 * Carries a list of view items, a flag saying whether more can load, and a From value as one
 * mutable result.
 */
package com.zoho.campaigns.viewpresenter.subscriber.add

import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.base.From

data class MailingListData (
        var viewItemList: List<BaseViewItem>,
        var isLoadMoreAvailable: Boolean,
        var from: From
)

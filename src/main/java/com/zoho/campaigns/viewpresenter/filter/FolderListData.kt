/*
 * Holds folder view items, a load-more flag, and where the items came from.
 */
package com.zoho.campaigns.viewpresenter.filter

import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.base.From

data class FolderListData(var viewItemList: List<BaseViewItem>, var isLoadMoreAvailable: Boolean, var from: From)

/*
 * Carries one list segment's rendered rows, total count, load-more flag, current sort and optional
 * string extras as one value.
 */
package com.zoho.ma.viewpresenter.contactcontainer

import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.data.ContactContainerSort

data class ListSegmentUIStatePayload(
    val viewItemList: List<BaseViewItem>,
    val totalCount: Int,
    val isLoadMoreAvailable: Boolean = false,
    val sortBy: ContactContainerSort?,
    val extras: Map<String, String>? = null)

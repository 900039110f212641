package com.zoho.campaigns.viewpresenter

import com.zoho.campaigns.base.BaseViewItem

/**
 * This class is just another [BaseViewItem] to be used with the list of [BaseViewItem] for grouping
 * and sectioning the items in the List.
 */
data class GroupingViewItem(val value: String) : BaseViewItem()

package com.zoho.campaigns.viewpresenter

import com.zoho.campaigns.base.BaseViewItem

/**
 * This class is just another [BaseViewItem] to be used with the list of [BaseViewItem] passed to
 * [RecyclerViewAdapter.submitList] to display the Loading Footer Layout.
 */
class LoadMoreViewItem : BaseViewItem()

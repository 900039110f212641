package com.zoho.campaigns.viewpresenter

import com.zoho.campaigns.base.BaseViewItem

/**
 * This class is just another [BaseViewItem] to be used with the list of [BaseViewItem] passed to
 * [RecyclerViewAdapter.submitList] where [RecyclerViewAdapter.submitList] should be called only
 * when the result is ready (For example, when filter operation is applied). Ideally pass an empty
 * list [listOf].
 */
class DummyViewItem : BaseViewItem()

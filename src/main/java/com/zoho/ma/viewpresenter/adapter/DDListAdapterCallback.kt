/*
 * Callbacks an adapter raises for planner item clicks and next-page loading.
 */
package com.zoho.ma.viewpresenter.adapter

import com.zoho.ma.base.BaseViewItem

interface DDListAdapterCallback {
    fun onPlannerClicked(item: BaseViewItem, triggerNowClarifyed: Int, position: Int = -1)

    fun onLoadMore(nextPageNumber: Int)
}

/*
 * List-row model that says whether more items can load and holds an optional error state.
 */
package com.zoho.ma.base

import com.zoho.ma.viewpresenter.EmptyStateData

class LoadMoreViewItemV2(var isLoadMoreAvailable: Boolean = true,var error: EmptyStateData?=null) :
    BaseViewItem()

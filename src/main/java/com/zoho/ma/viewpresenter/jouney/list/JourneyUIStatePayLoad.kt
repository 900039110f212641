/*
 * Holds the view items and paging flags that JourneyListViewModel publishes.
 */
package com.zoho.ma.viewpresenter.jouney.list

import com.zoho.ma.base.BaseViewItem

class JourneyUIStatePayLoad(var viewItemList: List<BaseViewItem>, var isLoadMoreAvailable: Boolean, val changeDataSet: Boolean)

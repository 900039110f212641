/*
 * Pairs a nullable list of result view items with a hasMore flag that defaults to false.
 */
package com.zoho.ma.viewpresenter.search

import com.zoho.ma.base.BaseViewItem

data class BaseSearchViewItem(
    val lists:ArrayList<BaseViewItem>?,
    val hasMore:Boolean = false
)

/*
 * BaseViewItem that carries a single string value for list display.
 */
package com.zoho.ma.viewpresenter

import com.zoho.ma.base.BaseViewItem

data class GroupingViewItem(
    val value: String,
) : BaseViewItem()

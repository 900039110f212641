/*
 * Mutable list row state: optional error title and message ints, null by default, plus
 * retry-button and more-available flags.
 */
package com.zoho.ma.viewpresenter

import com.zoho.ma.base.BaseViewItem

class LoadMoreViewItem(var errorTitle: Int? = null,
                       var errorMessage : Int? = null,
                       var showTryButton: Boolean = false,
                       var isLoadMoreAvailable: Boolean = false) : BaseViewItem()

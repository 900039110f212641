/*
 * Adds search and keyboard hooks to the item callbacks, each with a no-op or null default.
 */
package com.zoho.mobile.aklist.gridlist

import android.app.Activity

interface AKALInteractionListener : AKALRecyclerViewInteractionListener {
    fun onSearch(searchText: String) = Unit
    fun onSearchInvoked() = Unit
    fun onSearchFocusChanged(isFocused: Boolean) = Unit
    fun hideKeyBoardOnScroll(): Activity? = null
    fun hideKeyBoardOnSearchDone(): Activity? = null
}

/*
 * Adds search and keyboard hooks to the recycler-view callbacks; each defaults to doing nothing or
 * returning null.
 */
package com.zoho.mobile.aklist.selectionList

import android.app.Activity

interface AKSLSelectionInteractionListener : AKSLRecyclerViewInteractionListener {

	fun onSearchInvoked() = Unit

	fun onSearch(searchText: String) = Unit

	fun hideKeyBoardOnScroll(): Activity? = null

	fun hideKeyBoardOnSearchDone(): Activity? = null

}

package com.zoho.campaigns.base

/**
 * Told by a filtering list adapter whether its filter found anything.
 */
interface SearchResultsListener {
    fun onSearchResultFounded()
    fun onEmptySearchResultFounded()
}

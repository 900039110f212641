/*
 * Reports a tapped result by its position in the supplied result list, together with the query
 * that produced that list.
 */
package com.zoho.campaigns.globalsearch

import com.zoho.campaigns.globalsearch.list.domain.model.SearchResultsBase

interface OnSearchResultsClickedListener {
    fun onSearchResultsClicked(position: Int, searchResultsList: ArrayList<SearchResultsBase>, searchString: String)
}

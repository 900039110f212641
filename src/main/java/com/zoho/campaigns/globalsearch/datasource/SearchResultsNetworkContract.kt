/*
 * Network source that fetches one page of search results for a module, starting at fromIndex.
 */
package com.zoho.campaigns.globalsearch.datasource

interface SearchResultsNetworkContract {
    fun fetchSearchResults(searchQuery: String, fromIndex: Int, range: Int, module: String, getSearchResultsListCallback: SearchResultsDataContract.GetSearchResultsCallback)
}

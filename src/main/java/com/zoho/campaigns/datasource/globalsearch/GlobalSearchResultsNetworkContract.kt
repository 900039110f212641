/*
 * Declares the contract for fetching search results over the network and reporting them through
 * the shared search callback.
 */
package com.zoho.campaigns.datasource.globalsearch

import com.zoho.campaigns.datasource.globalsearch.GlobalSearchResultsDataContract.GetGlobalSearchResultsCallback

interface GlobalSearchResultsNetworkContract {
  fun fetchGlobalSearchResults(searchModule:String, searchQuery: String, fromIndex: Int, range: Int, getGlobalSearchResultsCallback: GetGlobalSearchResultsCallback)
}

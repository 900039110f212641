/*
 * Local store for search results: it reads entries filtered by query, module and parent screen,
 * and writes a fetched list together with its category counts.
 */
package com.zoho.campaigns.globalsearch.datasource

import com.zoho.campaigns.globalsearch.list.domain.model.SearchResultsBase

interface SearchResultsDatabaseContract {
    fun getSearchResults(searchQuery: String, module: String, isFromNetwork: Boolean, parentFragment: String, getSearchResultsCallback: SearchResultsDataContract.GetSearchResultsCallback)
    fun insertSearchResults(searchResultsList: ArrayList<SearchResultsBase>, campaignsCount: Int, mailingListCount : Int, subscribersCount: Int)
}

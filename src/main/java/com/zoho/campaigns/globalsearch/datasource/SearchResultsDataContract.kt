/*
 * Defines the data-layer entry point for search results, chosen by request type and paged by
 * fromIndex and range.
 */
package com.zoho.campaigns.globalsearch.datasource

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.globalsearch.list.domain.model.SearchResultsBase

interface SearchResultsDataContract {

    interface GetSearchResultsCallback: AppDataSource.AppCallback {
        /**
         * The three counts default to 0 when a caller omits them. Failures arrive through
         * onDataNotAvailable, which this callback inherits from AppCallback.
         */
        fun onSearchResultsLoaded(searchResultsList: ArrayList<SearchResultsBase>, campaignsCount: Int = 0, mailingListCount: Int = 0, subscribersCount: Int = 0)
    }

    fun getSearchResults(
        requestType: RequestType,
        searchQuery: String,
        fromIndex: Int,
        range: Int,
        module: String,
        parenFragment: String,
        getSearchResultsCallback: GetSearchResultsCallback
    )

    fun insertSearchResults(searchResultsList: ArrayList<String>)
}

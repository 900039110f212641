/*
 * Declares how callers ask for further pages of global-search results, and the callback that
 * receives the parsed list along with whether another page can be requested.
 */
package com.zoho.campaigns.globalsearch.datasource.showmore

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.globalsearch.list.domain.model.SearchResultsBase

interface ShowMoreResultsDataContract{
    fun getShowMoreResults(requestType: RequestType,
                           searchQuery: String,
                           fromIndex: Int,
                           range: Int,
                           module: String,
                           getShowMoreResultsCallback: GetShowMoreResultsCallback)
    fun insertShowMoreResults(showMoreResults: ArrayList<String>)

    /**
     * Errors arrive through the inherited onDataNotAvailable, and successful pages arrive through
     * onShowMoreResultsLoaded.
     */
    interface GetShowMoreResultsCallback:AppDataSource.AppCallback{
        fun onShowMoreResultsLoaded(showMoreResults: ArrayList<SearchResultsBase>, isLoadMoreAvailable:Boolean)
    }
}

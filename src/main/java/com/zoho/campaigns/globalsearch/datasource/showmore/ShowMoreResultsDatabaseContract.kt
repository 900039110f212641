package com.zoho.campaigns.globalsearch.datasource.showmore

import com.zoho.campaigns.globalsearch.list.domain.model.SearchResultsBase

/**
 * Database side of "show more": it stores parsed results under their module and reads them back
 * for a query, passing the given load-more flag through to the callback.
 */
interface ShowMoreResultsDatabaseContract{
    fun getShowMoreResults(getShowMoreResultsCallback: ShowMoreResultsDataContract.GetShowMoreResultsCallback, searchQuery:String, module: String, isLoadMoreAvailable: Boolean)
    fun insertShowMoreResults(showMoreSearchResults: ArrayList<SearchResultsBase>, module: String)

}

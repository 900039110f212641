/*
 * Declares the remote fetch of a range of show-more search results, delivered through a callback.
 */
package com.zoho.campaigns.globalsearch.datasource.showmore

interface ShowMoreResultsNetworkContract {

    fun fetchShowMoreResults(searchQuery: String, fromIndex: Int, range: Int, module: String, getShowMoreResultsCallback: ShowMoreResultsDataContract.GetShowMoreResultsCallback)

}

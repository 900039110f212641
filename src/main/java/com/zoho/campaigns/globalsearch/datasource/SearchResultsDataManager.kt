/*
 * Routes search requests either to the network, caching what comes back, or straight to the local
 * database. It is a singleton whose two lateinit collaborators are set by init. init must run
 * before getSearchResults, or the first access throws UninitializedPropertyAccessException. On
 * network success, the fetched results and counts are first written to the database and then read
 * back from it. Callers therefore receive database data flagged as network-sourced, not the raw
 * network list.
 */
package com.zoho.campaigns.globalsearch.datasource

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.globalsearch.list.domain.model.SearchResultsBase

object SearchResultsDataManager: SearchResultsDataContract {

    private lateinit var searchResultsDatabaseContract: SearchResultsDatabaseContract
    private lateinit var searchResultsNetworkContract: SearchResultsNetworkContract

    /**
     * Returns the same object so setup can be chained; calling it again replaces both
     * collaborators for every later request.
     */
    fun init(
        searchResultsDatabaseContract: SearchResultsDatabaseContract,
        searchResultsNetworkContract: SearchResultsNetworkContract
    ) : SearchResultsDataManager {
        this.searchResultsDatabaseContract = searchResultsDatabaseContract
        this.searchResultsNetworkContract = searchResultsNetworkContract
        return this
    }

    override fun getSearchResults(
        requestType: RequestType,
        searchQuery: String,
        fromIndex: Int,
        range: Int,
        module: String,
        parentFragment: String,
        getSearchResultsCallback: SearchResultsDataContract.GetSearchResultsCallback
    ) {
        // Request types other than NETWORK_ONLY and DATABASE_ONLY fall into the empty branch, so
        // the callback is never invoked.
        when(requestType) {
            RequestType.NETWORK_ONLY -> {
                return searchResultsNetworkContract.fetchSearchResults(
                    searchQuery,
                    fromIndex, range,
                    module,
                    object : SearchResultsDataContract.GetSearchResultsCallback{
                    // The insert runs before the read, so the read can include the just-fetched
                    // rows and counts.
                    override fun onSearchResultsLoaded(searchResultsList: ArrayList<SearchResultsBase>, campaignsCount: Int, mailingListCount : Int, subscribersCount: Int) {
                        searchResultsDatabaseContract.insertSearchResults(searchResultsList, campaignsCount, mailingListCount, subscribersCount)
                        searchResultsDatabaseContract.getSearchResults(
                            searchQuery,
                            module,
                            isFromNetwork = true,
                            parentFragment,
                            getSearchResultsCallback
                        )
                    }

                    // A network failure skips the database entirely and reaches the caller
                    // unchanged.
                    override fun onDataNotAvailable(appError: AppError) {
                        getSearchResultsCallback.onDataNotAvailable(appError)
                    }
                })
            }

            // Reads only cached rows, with isFromNetwork false so the database layer can tell the
            // two paths apart.
            RequestType.DATABASE_ONLY -> return searchResultsDatabaseContract.getSearchResults(
                searchQuery,
                module,
                isFromNetwork = false,
                parentFragment,
                getSearchResultsCallback
            )
            else -> {}
        }
    }

    override fun insertSearchResults(searchResultsList: ArrayList<String>) {}
}

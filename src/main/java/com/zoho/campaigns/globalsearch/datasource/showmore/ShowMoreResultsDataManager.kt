/*
 * Acts as a process-wide singleton that routes "show more" search requests to a database source, a
 * network source or both, depending on the RequestType. Network results are first written to the
 * database and then read back, so the caller always receives the database's view of the data. init
 * must be called before any request is made.
 */
package com.zoho.campaigns.globalsearch.datasource.showmore

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.globalsearch.list.domain.model.SearchResultsBase

object ShowMoreResultsDataManager : ShowMoreResultsDataContract{


    /**
     * These are lateinit, so calling getShowMoreResults before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var showMoreResultsDatabaseContract: ShowMoreResultsDatabaseContract
    private lateinit var showMoreResultsNetworkContract: ShowMoreResultsNetworkContract

    /**
     * Calling init again replaces both sources for every later caller because the object is
     * shared. Returning this allows the call to be chained.
     */
    fun init(
            showMoreResultsDatabaseContract: ShowMoreResultsDatabaseContract,
            showMoreResultsNetworkContract: ShowMoreResultsNetworkContract,
    ):ShowMoreResultsDataManager{
        this.showMoreResultsDatabaseContract = showMoreResultsDatabaseContract
        this.showMoreResultsNetworkContract = showMoreResultsNetworkContract

        return this
    }

    override fun getShowMoreResults(
            requestType: RequestType,
            searchQuery: String,
            fromIndex: Int,
            range: Int,
            module: String,
            getShowMoreResultsCallback: ShowMoreResultsDataContract.GetShowMoreResultsCallback
    ) {
        when (requestType){

            RequestType.DATABASE_ONLY->{
                // Reading only from the database has no page-size information, so load-more is
                // always reported as false.
                showMoreResultsDatabaseContract.getShowMoreResults(getShowMoreResultsCallback,searchQuery,module,false)
            }
            RequestType.NETWORK_ONLY->{
                // The wrapper callback stands between the network and the caller, so fetched pages
                // are stored before the caller hears of them.
                showMoreResultsNetworkContract.fetchShowMoreResults(searchQuery, fromIndex, range, module,object:ShowMoreResultsDataContract.GetShowMoreResultsCallback{
                    override fun onShowMoreResultsLoaded(showMoreResults: ArrayList<SearchResultsBase>,isLoadMoreAvailable:Boolean) {
                        // The insert must come before the read so that the read that follows
                        // includes the freshly fetched rows. The network's load-more flag is
                        // passed through unchanged.
                        showMoreResultsDatabaseContract.insertShowMoreResults(showMoreResults,module)
                        showMoreResultsDatabaseContract.getShowMoreResults(getShowMoreResultsCallback,searchQuery,module,isLoadMoreAvailable)
                    }

                    // Network failures skip the database and go straight to the caller.
                    override fun onDataNotAvailable(appError: AppError) {
                        getShowMoreResultsCallback.onDataNotAvailable(appError)
                    }

                })
            }
            // The caller's callback can fire twice here: once with cached rows and again after the
            // network page has been stored.
            RequestType.DATABASE_AND_NETWORK->{
                getShowMoreResults(RequestType.DATABASE_ONLY, searchQuery, fromIndex, range, module, getShowMoreResultsCallback)
                getShowMoreResults(RequestType.NETWORK_ONLY, searchQuery, fromIndex, range, module, getShowMoreResultsCallback)

            }
            else->{

            }
        }
    }

    override fun insertShowMoreResults(showMoreResults: ArrayList<String>) {
    }
}

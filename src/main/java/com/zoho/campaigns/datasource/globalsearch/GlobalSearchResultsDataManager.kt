/*
 * Routes a global search request to the database, the network, or both, according to RequestType.
 * Campaigns and mailing lists that come from the network are first stored and then read back from
 * the database. The caller therefore receives stored rows, tagged with the network's From and
 * load-more flag. Subscribers are never stored and go straight to the caller, as do errors. A
 * companion object keeps one shared instance.
 */
package com.zoho.campaigns.datasource.globalsearch

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.contacts.model.Subscriber
import com.zoho.campaigns.domain.mailinglist.model.MailingList

internal class GlobalSearchResultsDataManager(private val globalSearchResultsDatabaseContract: GlobalSearchResultsDatabaseContract, private val globalSearchResultsNetworkContract: GlobalSearchResultsNetworkContract):GlobalSearchResultsDataContract {

    override fun getGlobalSearchResults(requestType: RequestType, searchModule: String, searchQuery: String, fromIndex: Int, range: Int, getGlobalSearchResultsCallback: GlobalSearchResultsDataContract.GetGlobalSearchResultsCallback) {

        // Request types not handled below fall into the empty else branch and produce no callback.
        when(requestType) {
            RequestType.DATABASE_ONLY -> {
                // The default arguments apply here, so the read reports isLoadMoreAvailable false
                // and From.DATABASE.
                globalSearchResultsDatabaseContract.getGlobalSearchResults(searchModule,searchQuery,fromIndex,range = range,getGlobalSearchResultsCallback = getGlobalSearchResultsCallback)
            }
            RequestType.NETWORK_ONLY -> {
                globalSearchResultsNetworkContract.fetchGlobalSearchResults(searchModule,searchQuery,fromIndex,range,object : GlobalSearchResultsDataContract.GetGlobalSearchResultsCallback{
                    override fun onGlobalSearchResultsLoaded(campaigns: List<Campaign>, mailingLists: List<MailingList>, subscribers: List<Subscriber>, from: From) {
                        // Only campaigns and mailing lists are stored; subscribers are not
                        // inserted and are passed to the read below so they still reach the
                        // caller.
                        globalSearchResultsDatabaseContract.insertGlobalSearchResults(campaigns,mailingLists)
                        // The read runs after the insert so that the fresh rows are included;
                        // load-more stays false because combined results have no paging flag.
                        globalSearchResultsDatabaseContract.getGlobalSearchResults(searchModule,searchQuery,fromIndex,range = range,isLoadMoreAvailable = false,getGlobalSearchResultsCallback = getGlobalSearchResultsCallback,from = from,subscribers = subscribers )
                    }

                    override fun onCampaignModuleSearchResultsLoaded(campaigns: List<Campaign>, isLoadMoreAvailable: Boolean, from: From) {
                        globalSearchResultsDatabaseContract.insertCampaignModuleSearchResults(campaigns)
                        // The network's load-more flag and From are passed on, so paging follows
                        // the server even though the rows come from the database.
                        globalSearchResultsDatabaseContract.getGlobalSearchResults(searchModule,searchQuery,fromIndex,range = range,isLoadMoreAvailable = isLoadMoreAvailable,getGlobalSearchResultsCallback = getGlobalSearchResultsCallback,from = from)
                    }

                    override fun onMailingListModuleSearchResultsLoaded(mailingLists: List<MailingList>, isLoadMoreAvailable: Boolean, from: From) {
                        globalSearchResultsDatabaseContract.insertMailingListModuleSearchResults(mailingLists)
                        globalSearchResultsDatabaseContract.getGlobalSearchResults(searchModule,searchQuery,fromIndex,range = range,isLoadMoreAvailable = isLoadMoreAvailable,getGlobalSearchResultsCallback = getGlobalSearchResultsCallback,from = from)
                    }

                    override fun onSubscriberModuleSearchResultsLoaded(subscribers: List<Subscriber>, isLoadMoreAvailable: Boolean, from: From) {
                        // Subscriber results skip the database and go to the caller unchanged.
                        getGlobalSearchResultsCallback.onSubscriberModuleSearchResultsLoaded(subscribers,isLoadMoreAvailable,from)
                    }

                    override fun onDataNotAvailable(appError: AppError) {
                        getGlobalSearchResultsCallback.onDataNotAvailable(appError)
                    }

                })

            }
            RequestType.DATABASE_AND_NETWORK -> {
                // The database read is issued first and the network fetch second, both with the
                // same callback, so a caller can receive cached results and then network results.
                getGlobalSearchResults(RequestType.DATABASE_ONLY,searchModule,searchQuery,fromIndex,range,getGlobalSearchResultsCallback)
                getGlobalSearchResults(RequestType.NETWORK_ONLY,searchModule,searchQuery,fromIndex,range,getGlobalSearchResultsCallback)
            }
            else -> {}
        }


    }


    companion object {

        /**
         * Once set, the instance is kept, and later getInstance calls ignore their arguments.
         */
        private var instance:GlobalSearchResultsDataContract? = null

        fun getInstance(globalSearchResultsDatabaseContract: GlobalSearchResultsDatabaseContract, globalSearchResultsNetworkContract: GlobalSearchResultsNetworkContract):GlobalSearchResultsDataManager {

            if(instance == null) {
                instance = GlobalSearchResultsDataManager(globalSearchResultsDatabaseContract,globalSearchResultsNetworkContract)
            }
            // The cast is needed because the field is typed as the interface.
            return instance as GlobalSearchResultsDataManager
        }
    }


}

/*
 * Declares the global search data source: a single paged request method and a callback with one
 * method for a combined result across modules and one method per module. Each callback method
 * carries From so that callers can tell cached results from network results.
 */
package com.zoho.campaigns.datasource.globalsearch

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.contacts.model.Subscriber
import com.zoho.campaigns.domain.mailinglist.model.MailingList

interface GlobalSearchResultsDataContract {

    /**
     * fromIndex and range select the page, and requestType selects which sources answer the
     * request.
     */
    fun getGlobalSearchResults(requestType: RequestType,searchModule:String,searchQuery:String,fromIndex:Int,range:Int,getGlobalSearchResultsCallback: GetGlobalSearchResultsCallback)

    interface GetGlobalSearchResultsCallback : AppDataSource.AppCallback {
        // The combined result has no load-more flag, while each single-module result has one.
        fun onGlobalSearchResultsLoaded(campaigns:List<Campaign>,mailingLists:List<MailingList>,subscribers:List<Subscriber>,from: From)
        fun onCampaignModuleSearchResultsLoaded(campaigns:List<Campaign>,isLoadMoreAvailable:Boolean,from: From)
        fun onMailingListModuleSearchResultsLoaded(mailingLists:List<MailingList>,isLoadMoreAvailable:Boolean,from: From)
        fun onSubscriberModuleSearchResultsLoaded(subscribers:List<Subscriber>,isLoadMoreAvailable:Boolean,from: From)
    }
}

/*
 * Declares the local store for search results: insert methods for the combined result and for each
 * stored module, plus one paged read that answers through the search callback.
 */
package com.zoho.campaigns.datasource.globalsearch

import com.zoho.campaigns.base.From
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.contacts.model.Subscriber
import com.zoho.campaigns.domain.mailinglist.model.MailingList

interface GlobalSearchResultsDatabaseContract {

    fun insertGlobalSearchResults(campaigns: List<Campaign>,mailingLists: List<MailingList>)

    fun insertCampaignModuleSearchResults(campaigns: List<Campaign>)

    fun insertMailingListModuleSearchResults(mailingLists: List<MailingList>)

    /**
     * The defaults suit a plain cache read; after a network fetch, the manager overrides
     * isLoadMoreAvailable, from and subscribers so the callback carries the network's values.
     */
    fun getGlobalSearchResults(searchModule:String,searchQuery:String,fromIndex:Int,range: Int,isLoadMoreAvailable:Boolean = false,getGlobalSearchResultsCallback: GlobalSearchResultsDataContract.GetGlobalSearchResultsCallback,from:From = From.DATABASE,subscribers:List<Subscriber> = ArrayList())
}

/*
 * Declares the mailing list operations that callers use and the callbacks that return their
 * results. Most reads take a RequestType that chooses the cache, the network or both. Results are
 * tagged with a From value, so a receiver can tell cached data from fresh data. Each callback
 * extends AppDataSource.AppCallback, so failures arrive through its onDataNotAvailable with an
 * AppError.
 */
package com.zoho.campaigns.datasource.mailinglist

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.campaign.model.FilterOptions
import com.zoho.campaigns.domain.contacts.model.SignUpSubscriptionType
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.mailinglist.model.MailingListDetail
import com.zoho.campaigns.domain.mailinglist.model.Segment
import org.json.JSONException

interface MailingListDataContract {


    /**
     * Returns the filtered list together with contact totals through one callback; lastSyncedTime
     * bounds the network delta.
     */
    fun syncMailingLists(requestType: RequestType, lastSyncedTime: Long, filterOptions: FilterOptions, callback: SyncMailingListsCallback)

    /**
     * fromIndex and range page the network request; isNewFilterChange makes the cache step clear
     * stored lists instead of reading them, as MailingListDataManager shows.
     */
    fun getMailingLists(requestType: RequestType, fromIndex: Int, range: Int, filterOptions: FilterOptions, isNewFilterChange: Boolean, getMailingListsCallback: GetMailingListsCallback?)

    fun getMailingListDetail(requestType: RequestType, mailingListKey: String, getMailingListDetailCallback: GetMailingListDetailCallback)

    /**
     * Has no callback, so the caller gets no success result here; JSONException is the only
     * declared failure.
     */
    @Throws(JSONException::class)
    fun addMailingList(mailingListName:String, signUpSubscriptionType: SignUpSubscriptionType, emailAddresses:String)

    fun addMailingList(mailingListName: String, mailingListDesc: String, signUpSubscriptionType: SignUpSubscriptionType, addMailingListCallback: AddMailingListCallback)

    fun getSegments(requestType: RequestType, mailingListKey: String, fromIndex: Int, range: Int, getSegmentListCallback: GetSegmentListCallback)

    interface GetMailingListsCallback : AppDataSource.AppCallback {
        fun onMailingListsLoaded(mailingLists: List<MailingList>, isLoadMoreAvailable: Boolean, from: From)
    }

    interface GetMailingListDetailCallback : AppDataSource.AppCallback {
        fun onMailingListDetailLoaded(mailingListDetail: MailingListDetail, from: From)
    }

    interface AddMailingListCallback : AppDataSource.AppCallback {
        fun onMailingListAdded(mailingListName: String)
    }

    interface GetSegmentListCallback : AppDataSource.AppCallback {
        fun onGetSegmentListLoaded(segments: List<Segment>, isLoadMoreAvailable: Boolean, from: From)
    }

    interface SyncMailingListsCallback : AppDataSource.AppCallback {
        fun onSyncMailingListsLoaded(mailingLists: List<MailingList>, from: From, totalContactsCount: Long, totalDoNotMailContacts: Long)
    }

    /**
     * Same shape as GetMailingListsCallback; the data manager receives network pages through it
     * and stores them before answering its own caller.
     */
    interface GetMailingListsNetworkCallback : AppDataSource.AppCallback {
        fun onMailingListsLoaded(mailingLists: List<MailingList>, isLoadMoreAvailable: Boolean, from: From)
    }
}

/*
 * Declares the mailing-list data operations the app calls and the callback types that carry their
 * results back. Each callback extends AppDataSource.AppCallback, which supplies
 * onDataNotAvailable(AppError) for failures, so a read ends in either a loaded result or an error.
 * A RequestType on the list and detail reads chooses the cache, the network, or both. The
 * overview, local-subscriber and user-agent reads take no RequestType. Adding a list takes no
 * callback and returns nothing.
 */
package com.zoho.campaigns.subscribers.mailinglist.datasource

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.ListOverview
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.LocalSubscribers
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.MailingListDetail
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.UserAgentStatistics
import com.zoho.campaigns.subscribers.mailinglist.list.domain.model.MailingList
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.SignUpSubscriptionType

interface MailingListDataContract {
    /**
     * fromIndex and range page the network fetch; in the manager a fromIndex of 0 replaces the
     * cached lists instead of adding to them, and sort is passed through unchanged.
     */
    fun getMailingLists(requestType: RequestType, fromIndex: Int, range: Int, sort: String, getMailingListsCallback: GetMailingListsCallback)

    fun getMailingListDetail(requestType: RequestType, mailingListKey: String, getMailingListDetailCallback: GetMailingListDetailCallback)

    fun getListOverview(mailingLisKey: String, getListOverviewCallback: GetListOverviewCallback)

    fun getLocalSubscribers(mailingLisKey: String, getLocalSubscribersCallback: GetLocalSubscribersCallback)

    fun getUserAgentStatistics(mailingLisKey: String, getUserAgentStatisticsCallback: GetUserAgentStatisticsCallback)

    fun addMailingList(mailingListName: String,
                       signUpSubscriptionType: SignUpSubscriptionType,
                       emailAddresses: String)

    interface GetMailingListsCallback: AppDataSource.AppCallback {
        // isLoadMoreAvailable says whether another page can be requested, and from says where the
        // delivered data came from.
        fun onMailingListsLoaded(mailingLists: List<MailingList>, isLoadMoreAvailable: Boolean, from: From)
    }
    interface GetMailingListDetailCallback: AppDataSource.AppCallback {
        fun onMailingListDetailLoaded(mailingListDetail: MailingListDetail, from: From)
    }
    interface FetchMailingListDetailCallback: AppDataSource.AppCallback {
        /**
         * The network layer uses this to hand back every part of a list's detail in one call;
         * localSubscribers may be null, while the other parts may not.
         */
        fun onMailingListDetailFetched(mailingListDetail: MailingListDetail, listOverview: ListOverview, localSubscribers: LocalSubscribers?, userAgentStatistics: UserAgentStatistics, from: From)
    }
    interface GetListOverviewCallback: AppDataSource.AppCallback {
        fun onListOverviewLoaded(listOverview: ListOverview)
    }
    interface GetLocalSubscribersCallback: AppDataSource.AppCallback {
        fun onLocalSubscribersLoaded(localSubscribers: LocalSubscribers)
    }
    interface GetUserAgentStatisticsCallback: AppDataSource.AppCallback {
        fun onUserAgentStatisticsLoaded(userAgentStatistics: UserAgentStatistics)
    }
    interface AddMailingListCallback: AppDataSource.AppCallback {
        /**
         * Gets the name of the added list rather than a full MailingList object.
         */
        fun onMailingListAdded(mailingListName: String)
    }
}

/*
 * Combines a local database, a network source and a sync source behind MailingListDataContract as
 * one shared instance. For lists and list detail, network results are first written to the
 * database and then read back from it, so the caller's callback gets data in the database's form
 * and never the network result directly. Some server errors clear the matching cached rows before
 * the error is passed on. The overview, local-subscriber and user-agent reads use only the
 * database, and the detail fetch is the shown path that stores them.
 */
package com.zoho.campaigns.subscribers.mailinglist.datasource

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.ListOverview
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.LocalSubscribers
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.MailingListDetail
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.UserAgentStatistics
import com.zoho.campaigns.subscribers.mailinglist.events.OnMailingListDeletedEvent
import com.zoho.campaigns.subscribers.mailinglist.list.domain.model.MailingList
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.SignUpSubscriptionType

/**
 * The constructor is private, so instances come only from getInstance.
 */
class MailingListDataManager private constructor(private val mailingListDatabaseContract: MailingListDatabaseContract,
                                                 private val mailingListNetworkContract: MailingListNetworkContract,
                                                 private val mailingListSyncContract: MailingListSyncContract): MailingListDataContract {

    override fun getMailingLists(requestType: RequestType,
                                 fromIndex: Int,
                                 range: Int,
                                 sort: String,
                                 getMailingListsCallback: MailingListDataContract.GetMailingListsCallback) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> mailingListDatabaseContract.getMailingLists(sort, false, getMailingListsCallback)

            RequestType.NETWORK_ONLY -> mailingListNetworkContract.fetchMailingLists(fromIndex, range, sort, object : MailingListDataContract.GetMailingListsCallback {
                override fun onMailingListsLoaded(mailingLists: List<MailingList>, isLoadMoreAvailable: Boolean, from: From) {
                    // A fromIndex of 0 marks a fresh first page, so the cached lists are replaced.
                    // A later page, such as fromIndex 50 with range 50, is added to what is
                    // already cached.
                    mailingListDatabaseContract.insertMailingLists(mailingLists, fromIndex == 0)

                    // Reads back the whole cached set in the requested sort and carries the
                    // network's isLoadMoreAvailable, so paging can go on from the cache.
                    mailingListDatabaseContract.getMailingLists(sort, isLoadMoreAvailable, getMailingListsCallback)
                }

                override fun onDataNotAvailable(appError: AppError) {
                    // Only SERVER and NO_SERVER_DATA errors wipe all cached lists; any other error
                    // type leaves the cache as it is.
                    if (ErrorType.SERVER == appError.errorType || ErrorType.NO_SERVER_DATA == appError.errorType) {
                        mailingListDatabaseContract.deleteMailingLists()
                    }

                    getMailingListsCallback.onDataNotAvailable(appError)
                }

            })

            RequestType.DATABASE_AND_NETWORK -> {
                // Asks the cache first and then the network with the same callback, so that
                // callback can be called once for each path.
                getMailingLists(RequestType.DATABASE_ONLY, fromIndex, range, sort, getMailingListsCallback)
                getMailingLists(RequestType.NETWORK_ONLY, fromIndex, range, sort, getMailingListsCallback)
            }
        }
    }

    override fun getMailingListDetail(requestType: RequestType,
                                      mailingListKey: String,
                                      getMailingListDetailCallback: MailingListDataContract.GetMailingListDetailCallback) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> mailingListDatabaseContract.getMailingListDetail(mailingListKey, getMailingListDetailCallback, From.DATABASE)

            RequestType.NETWORK_ONLY -> mailingListNetworkContract.fetchMailingListDetail(mailingListKey, object : MailingListDataContract.FetchMailingListDetailCallback {
                override fun onMailingListDetailFetched(mailingListDetail: MailingListDetail, listOverview: ListOverview, localSubscribers: LocalSubscribers?, userAgentStatistics: UserAgentStatistics, from: From) {

                    // Stores every part of the detail, so the database-only overview, subscriber
                    // and statistics reads below can serve it.
                    mailingListDatabaseContract.insertMailingListDetail(mailingListKey, mailingListDetail, listOverview, localSubscribers, userAgentStatistics)

                    // Passes the network's from value through, so the caller can tell this
                    // read-back apart from a plain cache read.
                    mailingListDatabaseContract.getMailingListDetail(mailingListKey, getMailingListDetailCallback, from)
                }

                override fun onDataNotAvailable(appError: AppError) {
                    // Server reports that the list no longer exists
                    if (appError.errorType == ErrorType.SERVER && (appError.errorCode == 6601 || appError.errorCode == 2206)) {
                        // Removes only this list's cached data and posts OnMailingListDeletedEvent
                        // on the event bus; other errors skip this and only reach the callback.
                        mailingListDatabaseContract.deleteMailingList(mailingListKey)
                        Injection.provideEventBus().post(OnMailingListDeletedEvent())
                    }

                    getMailingListDetailCallback.onDataNotAvailable(appError)
                }
            })

            RequestType.DATABASE_AND_NETWORK -> {
                // As with lists, the cached detail is requested before the network one, and both
                // results go to the same callback.
                getMailingListDetail(RequestType.DATABASE_ONLY, mailingListKey, getMailingListDetailCallback)

                getMailingListDetail(RequestType.NETWORK_ONLY, mailingListKey, getMailingListDetailCallback)
            }
        }
    }

    /**
     * Uses only the database; nothing here refreshes from the network.
     */
    override fun getListOverview(mailingLisKey: String, getListOverviewCallback: MailingListDataContract.GetListOverviewCallback) {
        mailingListDatabaseContract.getListOverview(mailingLisKey, getListOverviewCallback)
    }

    override fun getLocalSubscribers(mailingLisKey: String, getLocalSubscribersCallback: MailingListDataContract.GetLocalSubscribersCallback) {
        mailingListDatabaseContract.getLocalSubscribers(mailingLisKey, getLocalSubscribersCallback)
    }

    override fun getUserAgentStatistics(mailingLisKey: String, getUserAgentStatisticsCallback: MailingListDataContract.GetUserAgentStatisticsCallback) {
        mailingListDatabaseContract.getUserAgentStatistics(mailingLisKey, getUserAgentStatisticsCallback)
    }

    override fun addMailingList(mailingListName: String,
                                signUpSubscriptionType: SignUpSubscriptionType,
                                emailAddresses: String) {
        // No callback is passed, so this method reports neither success nor failure to its caller.
        mailingListSyncContract.addMailingList(mailingListName, signUpSubscriptionType, emailAddresses)
    }

    companion object {
        /**
         * Stays null until the first getInstance call and then holds the single instance.
         */
        private var ourInstance: MailingListDataContract? = null

        fun getInstance(mailingListDatabaseContract: MailingListDatabaseContract,
                        mailingListNetworkContract: MailingListNetworkContract,
                        mailingListSyncContract: MailingListSyncContract): MailingListDataContract {
            // Only the first call's contracts are used; later calls get the existing instance, and
            // their arguments are ignored.
            if (ourInstance == null) {
                ourInstance = MailingListDataManager(mailingListDatabaseContract, mailingListNetworkContract, mailingListSyncContract)
            }

            return ourInstance as MailingListDataManager
        }
    }
}

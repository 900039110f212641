/*
 * Routes mailing list requests between the local database, the network and a sync contract. For
 * sync, list and detail reads, network results are written to the database and read back, so
 * callers get database rows tagged with the network's From value. DATABASE_AND_NETWORK runs the
 * database step and then the network step with the same callback, so a caller may be answered
 * twice, first from cache. Some server error codes delete cached data before the error is passed
 * on. One shared instance comes from getInstance.
 */
package com.zoho.campaigns.datasource.mailinglist

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.campaign.model.FilterOptions
import com.zoho.campaigns.domain.contacts.model.SignUpSubscriptionType
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.mailinglist.model.MailingListDetail
import com.zoho.campaigns.viewpresenter.mailinglist.events.OnMailingListUpdatedEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONException

class MailingListDataManager private constructor(val mailingListDatabaseContract: MailingListDatabaseContract, private val mailingListNetworkContract: MailingListNetworkContract, private val mailingListSyncContract: MailingListSyncContract) : MailingListDataContract {

    /**
     * Only the database branch loads segments; fromIndex and range are not passed to it, and
     * results are tagged From.DATABASE.
     */
    override fun getSegments(requestType: RequestType, mailingListKey: String, fromIndex: Int, range: Int, getSegmentListCallback: MailingListDataContract.GetSegmentListCallback) {
        when(requestType) {
            RequestType.DATABASE_ONLY -> mailingListDatabaseContract.getSegments(mailingListKey, from = From.DATABASE, getSegmentListCallback = getSegmentListCallback)
            RequestType.NETWORK_ONLY -> { }
            RequestType.DATABASE_AND_NETWORK -> {
                getSegments(RequestType.DATABASE_ONLY,mailingListKey, fromIndex, range, getSegmentListCallback)
                getSegments(RequestType.NETWORK_ONLY,mailingListKey, fromIndex, range, getSegmentListCallback)
            }
        }
    }

    override fun syncMailingLists(requestType: RequestType, lastSyncedTime: Long, filterOptions: FilterOptions, callback: MailingListDataContract.SyncMailingListsCallback) {
        when(requestType) {
            RequestType.DATABASE_ONLY -> {
                // Answers from cache with zero totals, since the database contract defaults
                // totalContactsCount and totalDoNotMailContact to 0.
                mailingListDatabaseContract.getMailingLists(filterOptions = filterOptions, appCallback = callback)
            }
            RequestType.NETWORK_ONLY -> {
                // Applies the delta since lastSyncedTime: new and updated lists both go through
                // insertMailingLists, and removed keys are deleted. Only then is the filtered set
                // read back, so the callback sees the merged cache with the server's totals. For
                // example, 2 new, 1 updated and 3 deleted lists become two insert calls, one
                // delete call and one read tagged From.NETWORK.
                mailingListNetworkContract.syncMailingLists(lastSyncedTime, object : MailingListNetworkContract.SyncMailingListCallback {
                    override fun onSyncMailingListsCompleted(newMailingLists: List<MailingList>, updatedMailingLists: List<MailingList>, deletedMailingListKeys: List<String>, totalContactsCount: Long, totalDoNotMailContacts: Long) {
                        mailingListDatabaseContract.insertMailingLists(newMailingLists)
                        mailingListDatabaseContract.insertMailingLists(updatedMailingLists)
                        mailingListDatabaseContract.deleteMailingLists(deletedMailingListKeys as ArrayList<String>)
                        mailingListDatabaseContract.getMailingLists(filterOptions = filterOptions, from = From.NETWORK, appCallback = callback, totalContactsCount = totalContactsCount, totalDoNotMailContact = totalDoNotMailContacts)
                    }
                    override fun onDataNotAvailable(appError: AppError) {
                        // Deletion runs before the caller hears of the error, so after a 2706
                        // failure the cached lists are already gone when onDataNotAvailable fires.
                        handleErrorCodes(appError.errorCode)
                        callback.onDataNotAvailable(appError)
                    }
                })
            }
            RequestType.DATABASE_AND_NETWORK -> {
                // The cache answer comes first, then the network delta; the same callback may fire
                // twice.
                syncMailingLists(RequestType.DATABASE_ONLY, lastSyncedTime, filterOptions, callback)
                syncMailingLists(RequestType.NETWORK_ONLY, lastSyncedTime, filterOptions, callback)
            }
        }
    }

    /**
     * Only MAILING_LIST_NO_PRIVILEGE (2706) has an effect, deleting every cached mailing list; any
     * other code is ignored here.
     */
    private fun handleErrorCodes(errorCode: Int) {
        when (errorCode) {
            ContactsErrorCodes.Companion.MAILING_LIST_NO_PRIVILEGE -> {
                mailingListDatabaseContract.deleteMailingLists()
            }
        }
    }

    override fun getMailingLists(requestType: RequestType, fromIndex: Int, range: Int, filterOptions: FilterOptions, isNewFilterChange: Boolean, getMailingListsCallback: MailingListDataContract.GetMailingListsCallback?) {
        when(requestType) {
            RequestType.DATABASE_ONLY -> {
                // A filter change wipes all cached lists and reports NO_LOCAL_DATA instead of
                // reading. In DATABASE_AND_NETWORK mode the caller therefore sees an empty state
                // first and then the network result for the new filter.
                if (isNewFilterChange) {
                    mailingListDatabaseContract.deleteMailingLists()
                    getMailingListsCallback?.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
                } else {
                    // This path needs a non-null callback: the !! throws NullPointerException
                    // otherwise, while every other branch tolerates null.
                    mailingListDatabaseContract.getMailingLists(filterOptions = filterOptions, appCallback = getMailingListsCallback!!)
                }
            }
            RequestType.NETWORK_ONLY -> {
                // The page is stored first, and the database is then queried by filter alone. The
                // caller therefore gets the database's answer for the filter rather than the raw
                // page, with isLoadMoreAvailable and from passed through. With a null callback the
                // page is only stored.
                mailingListNetworkContract.fetchMailingLists(fromIndex, range, filterOptions, object : MailingListDataContract.GetMailingListsNetworkCallback {
                    override fun onMailingListsLoaded(mailingLists: List<MailingList>, isLoadMoreAvailable: Boolean, from: From) {
                        mailingListDatabaseContract.insertMailingLists(mailingLists)
                        if (getMailingListsCallback != null) {
                            mailingListDatabaseContract.getMailingLists(filterOptions = filterOptions, isLoadMoreAvailable = isLoadMoreAvailable, from = from, appCallback = getMailingListsCallback)
                        }
                    }
                    override fun onDataNotAvailable(appError: AppError) {
                        // Only SERVER errors are remapped: 2401 becomes NO_SERVER_DATA and 2402
                        // becomes OTHER, and the code is kept. The AppError is changed in place,
                        // so a SERVER error with code 2401 reaches the caller as NO_SERVER_DATA
                        // with errorCode 2401. Other types and codes pass through unchanged.
                        if (ErrorType.SERVER == appError.errorType) {
                            when (appError.errorCode) {
                                ERROR_CODE_NO_LIST_CREATED -> {
                                    appError.errorType = ErrorType.NO_SERVER_DATA
                                    getMailingListsCallback?.onDataNotAvailable(appError)
                                }
                                ERROR_CODE_ERROR_DISPLAYING_DETAILS -> {
                                    appError.errorType = ErrorType.OTHER
                                    getMailingListsCallback?.onDataNotAvailable(appError)
                                }
                                else -> {
                                    getMailingListsCallback?.onDataNotAvailable(appError)
                                }
                            }
                        }else{
                            getMailingListsCallback?.onDataNotAvailable(appError)
                        }
                    }
                })
            }
            RequestType.DATABASE_AND_NETWORK -> {
                getMailingLists(RequestType.DATABASE_ONLY, fromIndex, range, filterOptions, isNewFilterChange, getMailingListsCallback)
                getMailingLists(RequestType.NETWORK_ONLY, fromIndex, range, filterOptions, isNewFilterChange, getMailingListsCallback)
            }
        }
    }


    override fun getMailingListDetail(requestType: RequestType, mailingListKey: String, getMailingListDetailCallback: MailingListDataContract.GetMailingListDetailCallback) {
        when(requestType) {
            RequestType.DATABASE_ONLY -> {
                mailingListDatabaseContract.getMailingListDetail(mailingListKey, getMailingListDetailCallback)
            }
            RequestType.NETWORK_ONLY -> {
                mailingListNetworkContract.fetchMailingListDetail(mailingListKey, object : MailingListDataContract.GetMailingListDetailCallback {
                    // Stores the detail, posts OnMailingListUpdatedEvent on the default EventBus,
                    // then reads the detail back from the database with the network's from value.
                    // The event is posted before that read-back starts.
                    override fun onMailingListDetailLoaded(mailingListDetail: MailingListDetail, from: From) {
                        mailingListDatabaseContract.insertMailingListDetail(mailingListKey, mailingListDetail)
                        EventBus.getDefault().post(OnMailingListUpdatedEvent())
                        mailingListDatabaseContract.getMailingListDetail(mailingListKey, getMailingListDetailCallback, from)
                    }
                    override fun onDataNotAvailable(appError: AppError) {
                        if (appError.errorType == ErrorType.SERVER && (appError.errorCode == 6601 || appError.errorCode == 2206)) {
                            // Drop the cached list for these server error codes
                            mailingListDatabaseContract.deleteMailingList(mailingListKey)
                        }
                        // Every error is forwarded after any deletion above, so for SERVER codes
                        // 6601 or 2206 the cached row for mailingListKey is already gone when the
                        // caller reacts.
                        getMailingListDetailCallback.onDataNotAvailable(appError)
                    }
                })
            }
            RequestType.DATABASE_AND_NETWORK -> {
                getMailingListDetail(RequestType.DATABASE_ONLY, mailingListKey, getMailingListDetailCallback)
                getMailingListDetail(RequestType.NETWORK_ONLY, mailingListKey, getMailingListDetailCallback)
            }
        }
    }

    /**
     * Delegates to the sync contract rather than the network contract, with no callback; any
     * JSONException from it propagates to the caller.
     */
    @Throws(JSONException::class)
    override fun addMailingList(mailingListName: String, signUpSubscriptionType: SignUpSubscriptionType, emailAddresses: String) {
        mailingListSyncContract.addMailingList(mailingListName,signUpSubscriptionType,emailAddresses)
    }

    /**
     * Goes straight to the network with no database write; the wrapper forwards success and
     * failure unchanged to addMailingListCallback.
     */
    override fun addMailingList(mailingListName: String, mailingListDesc: String, signUpSubscriptionType: SignUpSubscriptionType, addMailingListCallback: MailingListDataContract.AddMailingListCallback) {
        mailingListNetworkContract.addMailingList(mailingListName, mailingListDesc, signUpSubscriptionType, object : MailingListDataContract.AddMailingListCallback {
            override fun onMailingListAdded(mailingListName: String) {
                addMailingListCallback.onMailingListAdded(mailingListName)
            }
            override fun onDataNotAvailable(appError: AppError) {
                addMailingListCallback.onDataNotAvailable(appError)
            }
        })
    }

    companion object {

        /**
         * Shared instance, set only by the three-argument getInstance and never reset here.
         */
        private var INSTANCE: MailingListDataContract? = null
        /**
         * Server codes that getMailingLists remaps to NO_SERVER_DATA and OTHER.
         */
        const val ERROR_CODE_NO_LIST_CREATED = 2401
        const val ERROR_CODE_ERROR_DISPLAYING_DETAILS = 2402

        /**
         * The first call fixes the three contracts; later calls return that instance and ignore
         * their arguments.
         */
        fun getInstance(mailingListDatabaseContract: MailingListDatabaseContract,
                        mailingListNetworkContract: MailingListNetworkContract, mailingListSyncContract: MailingListSyncContract): MailingListDataContract {

            if (INSTANCE == null) {
                INSTANCE = MailingListDataManager(mailingListDatabaseContract, mailingListNetworkContract, mailingListSyncContract)
            }
            return INSTANCE as MailingListDataManager
        }
        /**
         * Requires the three-argument overload to have run first; INSTANCE!! throws
         * NullPointerException otherwise.
         */
        fun getInstance(mailingListNetworkContract: MailingListNetworkContract): MailingListDataContract {
            INSTANCE!!
            return INSTANCE as MailingListDataManager
        }
    }

}

/*
 * Routes campaign reads and writes between a local database contract and a network contract,
 * choosing the source from a RequestType. For reads, DATABASE_ONLY answers from the local store,
 * NETWORK_ONLY fetches and writes the result into the database before answering, and
 * DATABASE_AND_NETWORK issues the database read first and then the network read on the same
 * callback, so a caller can be answered twice. Some server error codes make the manager clear
 * cached rows before the error is passed on. Actions such as send, clone, delete, template linking
 * or status change go straight to the network contract and leave the database untouched.
 */
package com.zoho.campaigns.datasource.campaigns

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.campaign.CampaignAction
import com.zoho.campaigns.campaign.detail.event.OnCampaignDeletedEvent
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.domain.campaign.model.CampaignRecipient
import com.zoho.campaigns.domain.campaign.model.FilterOptions
import com.zoho.campaigns.domain.campaign.model.MergeTag
import com.zoho.campaigns.domain.campaign.model.createcampaign.CampaignUpdationData
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.mailinglist.model.Segment
import com.zoho.campaigns.viewpresenter.campaign.events.OnCampaignUpdatedEvent

import org.greenrobot.eventbus.EventBus

/**
 * Process-wide data layer for campaigns, reached through getInstance; the contracts given to the
 * first getInstance call are the ones every later caller uses.
 */
class CampaignDataManager private constructor(
        val campaignDatabaseContract: CampaignDatabaseContract,
        private val campaignNetworkContract: CampaignNetworkContract,
        val campaignSyncContract: CampaignSyncContract) : CampaignDataContract {

    companion object {
        /**
         * Holds the single manager once created; it stays null until the first getInstance call.
         */
        private var instance: CampaignDataManager? = null

        /**
         * Creates the manager only while instance is null; on later calls the arguments are
         * ignored and the existing manager is returned, even if different contracts are passed.
         */
        fun getInstance(campaignDatabaseContract: CampaignDatabaseContract,
                        campaignNetworkContract: CampaignNetworkContract,
                        campaignSyncContract: CampaignSyncContract): CampaignDataManager {
            if (instance == null) {
                instance = CampaignDataManager(campaignDatabaseContract, campaignNetworkContract, campaignSyncContract)
            }
            return instance!!
        }
    }

    /**
     * Loads a page of campaigns; in NETWORK_ONLY the callback is answered from a database read
     * after the insert, not from the raw network list, so filtering and ordering come from the
     * local query.
     */
    override fun getCampaigns(requestType: RequestType, fromIndex: Int, range: Int, filterOptions: FilterOptions?, isNewFilterChange: Boolean, callback: CampaignDataContract.GetCampaignsCallBack?) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> {
                // A new filter empties the whole local campaign table and reports NO_LOCAL_DATA
                // instead of reading, so rows kept for the previous filter are not shown; under
                // DATABASE_AND_NETWORK the network half then refills the table.
                if (isNewFilterChange) {
                    campaignDatabaseContract.deleteCampaigns()
                    callback?.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
                } else {
                    // Without a filter change the callback is required here, since it is
                    // force-unwrapped.
                    campaignDatabaseContract.getCampaigns(filterOptions, getCampaignsCallBack = callback!!)
                }
            }
            RequestType.NETWORK_ONLY -> {
                campaignNetworkContract.fetchCampaigns(fromIndex, range, filterOptions, object : CampaignDataContract.GetCampaignsCallBack {
                    override fun onCampaignsLoaded(campaigns: List<Campaign>, isLoadMoreAvailable: Boolean, from: From) {
                        // Fetched campaigns are stored first, so the read that follows includes
                        // them.
                        campaignDatabaseContract.insertCampaigns(campaigns)
                        callback?.let {
                            // Passes fromIndex + range as the last argument, so fromIndex 0 with
                            // range 20 passes 20, and fromIndex 20 with range 20 passes 40.
                            campaignDatabaseContract.getCampaigns(filterOptions, isLoadMoreAvailable, from, it, fromIndex + range)
                        }
                    }

                    override fun onDataNotAvailable(appError: AppError) {
                        // Runs before the error type is checked, so error code 6601 clears every
                        // cached campaign whatever the type.
                        handleErrorCodes(appError.errorCode)
                        if (appError.errorType == ErrorType.NO_SERVER_DATA) {
                            // With a fromTime filter the cached rows are kept and read back with
                            // isLoadMoreAvailable false, labelled as coming from the network;
                            // otherwise the cached campaigns with the filter's status are deleted.
                            if (filterOptions?.fromTime != null) {
                                campaignDatabaseContract.getCampaigns(filterOptions, false, From.NETWORK, callback!!, fromIndex + range)
                            } else {
                                campaignDatabaseContract.deleteCampaigns(filterOptions?.status)
                            }
                        }
                        // Always reached, so in the fromTime case the callback can get a loaded
                        // result and then this error.
                        callback?.onDataNotAvailable(appError)
                    }
                })
            }
            // Both halves use the same callback, and the database half runs first; a new-filter
            // change therefore clears the cache before the network request is made.
            RequestType.DATABASE_AND_NETWORK -> {
                getCampaigns(RequestType.DATABASE_ONLY, fromIndex, range, filterOptions, isNewFilterChange, callback)
                getCampaigns(RequestType.NETWORK_ONLY, fromIndex, range, filterOptions, isNewFilterChange, callback)
            }
        }
    }

    /**
     * Only code 6601 has an effect, wiping all stored campaigns; any other code does nothing.
     */
    private fun handleErrorCodes(errorCode: Int) {
        when (errorCode) {
            6601 -> {
                campaignDatabaseContract.deleteCampaigns()
            }
        }
    }

    override fun getRelatedCampaigns(requestType: RequestType, mailingListKey: String, fromIndex: Int,
                                     range: Int, getCampaignsCallBack: CampaignDataContract.GetCampaignsCallBack) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> {
                campaignDatabaseContract.getRelatedCampaigns(mailingListKey, getCampaignsCallBack = getCampaignsCallBack)
            }
            RequestType.NETWORK_ONLY -> {
                // Network results for a mailing list are passed to the caller as fetched, not read
                // back from the database.
                campaignNetworkContract.fetchRelatedCampaigns(mailingListKey, fromIndex, range, object : CampaignDataContract.GetCampaignsCallBack {
                    override fun onCampaignsLoaded(campaigns: List<Campaign>, isLoadMoreAvailable: Boolean, from: From) {
                        // Stored together with mailingListKey, so the DATABASE_ONLY branch can
                        // find them by that key later.
                        campaignDatabaseContract.insertCampaigns(campaigns, mailingListKey)
                        getCampaignsCallBack.onCampaignsLoaded(campaigns, isLoadMoreAvailable, from)
                    }

                    override fun onDataNotAvailable(appError: AppError) {
                        getCampaignsCallBack.onDataNotAvailable(appError)
                    }
                })
            }
            RequestType.DATABASE_AND_NETWORK -> {
                getRelatedCampaigns(RequestType.DATABASE_ONLY, mailingListKey, fromIndex, range, getCampaignsCallBack)
                getRelatedCampaigns(RequestType.NETWORK_ONLY, mailingListKey, fromIndex, range, getCampaignsCallBack)
            }
        }
    }

    override fun getCampaignDetail(requestType: RequestType, key: String, isFromCampaignQuickDetail: Boolean, isTriggeredFromEventBus: Boolean, getCampaignDetailCallBack: CampaignDataContract.GetCampaignDetailCallBack) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> {
                // Passes false as the second argument, where getLastSentCampaign passes true for
                // the same database call.
                campaignDatabaseContract.getCampaignDetail(key, false, getCampaignDetailCallBack)
            }
            RequestType.NETWORK_ONLY -> {
                campaignNetworkContract.fetchCampaignDetail(key, object : CampaignDataContract.GetCampaignDetailCallBack {
                    override fun onCampaignDetailLoaded(campaignDetail: CampaignDetail, from: From) {
                        // Recipients are taken from a separate campaign recipients call, not from the detail response
                        campaignDetail.recipientList = getNetworkCampaignRecipients(key, true, null)
                        // Stored only after the recipient list has been set, so the saved detail
                        // carries the recipients (or null if none came back).
                        campaignDatabaseContract.insertCampaignDetail(campaignDetail, isFromCampaignQuickDetail)
                        getCampaignDetailCallBack.onCampaignDetailLoaded(campaignDetail, from)
                        // Callers that were themselves started by an event pass
                        // isTriggeredFromEventBus true, so this update is not posted again in
                        // answer to an event.
                        if (!isTriggeredFromEventBus) {
                            EventBus.getDefault().post(OnCampaignUpdatedEvent(campaignDetail.campaign.key))
                        }
                    }

                    override fun onDataNotAvailable(appError: AppError) {
                        // Only SERVER errors with code 2206 or 6601 remove the local copy and post
                        // a deletion event through the injected event bus; every error, matching
                        // or not, still reaches the caller afterwards.
                        if (appError.errorType == ErrorType.SERVER &&
                                (appError.errorCode == 2206 ||
                                        appError.errorCode == 6601)) {
                            campaignDatabaseContract.deleteCampaign(key)
                            Injection.provideEventBus().post(OnCampaignDeletedEvent())
                        }
                        getCampaignDetailCallBack.onDataNotAvailable(appError)
                    }
                })
            }
            RequestType.DATABASE_AND_NETWORK -> {
                getCampaignDetail(RequestType.DATABASE_ONLY, key, isFromCampaignQuickDetail, isTriggeredFromEventBus, getCampaignDetailCallBack)
                getCampaignDetail(RequestType.NETWORK_ONLY, key, isFromCampaignQuickDetail, isTriggeredFromEventBus, getCampaignDetailCallBack)
            }
        }
    }

    override fun getCampaignRecipients(requestType: RequestType, campaignKey: String, getCampaignRecipientsCallback: CampaignDataContract.GetCampaignRecipientsCallback) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> {
                campaignDatabaseContract.getCampaignRecipients(campaignKey, getCampaignRecipientsCallback = getCampaignRecipientsCallback)
            }
            RequestType.NETWORK_ONLY -> {
                // Runs in callback mode, so nothing waits and the returned list is ignored.
                getNetworkCampaignRecipients(campaignKey, false, getCampaignRecipientsCallback)
            }
            RequestType.DATABASE_AND_NETWORK -> {
                // Local recipients are requested first, then the network ones, both on the same
                // callback.
                getCampaignRecipients(RequestType.DATABASE_ONLY, campaignKey, getCampaignRecipientsCallback)
                getCampaignRecipients(RequestType.NETWORK_ONLY, campaignKey, getCampaignRecipientsCallback)
            }
        }
    }

    /**
     * Stores the recipients, then either returns them read back from the database
     * (isFromCampaignDetail true) or delivers them through the callback, which must be non-null in
     * that mode. For the detail it waits (at most 30 s) for the network contract's answer.
     */
    private fun getNetworkCampaignRecipients(campaignKey: String, isFromCampaignDetail: Boolean, getCampaignRecipientsCallback: CampaignDataContract.GetCampaignRecipientsCallback?): List<CampaignRecipient>? {
        // Set only inside the success callback and only in detail mode; stays null on failure or
        // when no answer arrives in time.
        var associateRecipients: List<CampaignRecipient>? = null
        // The request answers on another thread: the detail waits for its recipients (the value returned).
        val answered = java.util.concurrent.CountDownLatch(1)
        campaignNetworkContract.getCampaignRecipients(campaignKey, object : CampaignDataContract.GetNetworkCampaignRecipientsCallback {
            override fun onNetworkCampaignRecipientsLoaded(mailingLists: List<MailingList>, segmentMailingListMap: HashMap<String, ArrayList<Segment>>, isLoadMoreAvailable: Boolean, from: From) {
                // Recipients are stored before either answer, so both modes read the freshly
                // inserted rows.
                campaignDatabaseContract.insertCampaignRecipients(campaignKey, mailingLists, segmentMailingListMap)
                if (isFromCampaignDetail) {
                    associateRecipients = ArrayList()
                    associateRecipients = campaignDatabaseContract.getCampaignRecipients(campaignKey)
                } else {
                    // In callback mode the caller's callback is force-unwrapped, so
                    // getCampaignRecipients must supply one.
                    campaignDatabaseContract.getCampaignRecipients(campaignKey, isLoadMoreAvailable, getCampaignRecipientsCallback!!)
                }
                // Counted down on success and on failure, so a waiting detail load is released
                // either way.
                answered.countDown()
            }

            override fun onDataNotAvailable(appError: AppError) {
                when (appError.errorCode) {
                    // Codes 6302 and 6601 delete the stored recipients of this campaign and report
                    // NO_LOCAL_DATA in place of the server error; other codes pass the server
                    // error unchanged.
                    6302, 6601 -> {
                        campaignDatabaseContract.deleteCampaignRecipients(campaignKey)
                        getCampaignRecipientsCallback?.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
                    }
                    else -> {
                        getCampaignRecipientsCallback?.onDataNotAvailable(appError)
                    }
                }
                answered.countDown()
            }
        })
        // The await result is not checked: after 30 seconds without an answer the method returns
        // whatever associateRecipients holds, usually null. If the network contract answers on the
        // calling thread, the count is already zero and the wait ends at once.
        if (isFromCampaignDetail) answered.await(30, java.util.concurrent.TimeUnit.SECONDS)
        return associateRecipients
    }

    override fun getCampaignByLocations(campaignKey: String, getOpensByLocationCallback: CampaignDataContract.GetOpensByLocationCallback) {
        // Reads opens by location from the database only; no network request is made.
        campaignDatabaseContract.getCampaignByLocations(campaignKey, getOpensByLocationCallback)
    }

    override fun updateCampaignStatus(campaignKey: String, campaignAction: CampaignAction, updateCampaignStatusCallback: CampaignDataContract.UpdateCampaignStatusCallback) {
        // Status changes go to the server only; the cached campaign is left as it is.
        campaignNetworkContract.updateCampaignStatus(campaignKey, campaignAction, updateCampaignStatusCallback)
    }

    override fun updateABCampaignStatus(campaignKey: String, winnerName: String, updateABWinnerStatusCallback: CampaignDataContract.UpdateABWinnerStatusCallback) {
        campaignNetworkContract.updateABCampaignStatus(campaignKey, winnerName, updateABWinnerStatusCallback)
    }

    override fun sendCampaign(campaignKey: String, isSchedule: Boolean, date: String?, hour: Int?, minute: Int?, amPm: String?, isTimeWarp: Boolean, timeZone: String?, sendCampaignCallback: CampaignDataContract.SendCampaignCallback) {
        campaignNetworkContract.sendCampaign(campaignKey, isSchedule, date, hour, minute, amPm, isTimeWarp, timeZone, sendCampaignCallback)
    }

    override fun cloneCampaign(parentCampaignDetail: CampaignDetail, clonedCampaignDetail: CampaignDetail, callback: CampaignDataContract.CloneCampaignCallback) {
        // Only the parent's key is sent along with the full cloned detail; the rest of the parent
        // detail is not used.
        campaignNetworkContract.cloneCampaign(parentCampaignDetail.campaign.key, clonedCampaignDetail, callback)
    }

    override fun getMergeTags(requestType: RequestType, searchString: String?, category: String?, getMergeTagsCallback: CampaignDataContract.GetMergeTagsCallback?) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> {
                // The callback is force-unwrapped here, so DATABASE_ONLY needs a non-null
                // callback.
                campaignDatabaseContract.getMergeTags(searchString, category, getMergeTagsCallback!!)
            }
            RequestType.NETWORK_ONLY -> {
                // Fetches the whole tag set with no search or category, then filters by
                // searchString and category through the database read after storing.
                campaignNetworkContract.fetchMergeTags(object : CampaignDataContract.GetMergeTagsCallback {
                    override fun onMergeTagsLoaded(mergeTagList: List<MergeTag>, from: From) {
                        campaignDatabaseContract.insertMergeTags(mergeTagList)
                        campaignDatabaseContract.getMergeTags(searchString, category, getMergeTagsCallback!!)
                    }

                    override fun onDataNotAvailable(appError: AppError) {
                        getMergeTagsCallback?.onDataNotAvailable(appError)
                    }
                })
            }
            RequestType.DATABASE_AND_NETWORK -> {
                getMergeTags(RequestType.DATABASE_ONLY, searchString, category, getMergeTagsCallback)
                getMergeTags(RequestType.NETWORK_ONLY, searchString, category, getMergeTagsCallback)
            }
        }
    }

    override fun getLastSentCampaign(requestType: RequestType, campaignKey: String?, getCampaignDetailCallBack: CampaignDataContract.GetCampaignDetailCallBack) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> {
                // With no key there is nothing to look up, so NO_LOCAL_DATA is reported without
                // touching the database.
                if (campaignKey == null) {
                    getCampaignDetailCallBack.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
                } else {
                    campaignDatabaseContract.getCampaignDetail(campaignKey, true, getCampaignDetailCallBack)
                }
            }
            RequestType.NETWORK_ONLY -> {
                campaignNetworkContract.fetchLastSentCampaign(object : CampaignDataContract.GetCampaignDetailCallBack {
                    override fun onCampaignDetailLoaded(campaignDetail: CampaignDetail, from: From) {
                        // Stored with false as the second argument while the local read uses true;
                        // the fetched detail is passed to the caller directly rather than read
                        // back.
                        campaignDatabaseContract.insertCampaignDetail(campaignDetail, false)
                        getCampaignDetailCallBack.onCampaignDetailLoaded(campaignDetail, from)
                    }

                    override fun onDataNotAvailable(appError: AppError) {
                        getCampaignDetailCallBack.onDataNotAvailable(appError)
                    }
                })
            }
            RequestType.DATABASE_AND_NETWORK -> {
                getLastSentCampaign(RequestType.DATABASE_ONLY, campaignKey, getCampaignDetailCallBack)
                getLastSentCampaign(RequestType.NETWORK_ONLY, campaignKey, getCampaignDetailCallBack)
            }
        }
    }

    override fun getRecentSentCampaigns(requestType: RequestType, userView: String, getRecentSentCampaignsCallback: CampaignDataContract.GetRecentSentCampaignsCallback?) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> {
                // The database read takes no userView, so every locally stored recent campaign set
                // is read the same way.
                campaignDatabaseContract.getRecentSentCampaigns(getRecentSentCampaignsCallback!!)
            }
            RequestType.NETWORK_ONLY -> {
                campaignNetworkContract.fetchRecentSentCampaigns(userView, object : CampaignDataContract.GetRecentSentCampaignsCallback {
                    override fun onRecentSentCampaignsLoaded(campaignList: List<Campaign>, from: From) {
                        // Recent campaigns are saved into the general campaign table, and the
                        // network list itself is passed on.
                        campaignDatabaseContract.insertCampaigns(campaignList)
                        getRecentSentCampaignsCallback?.onRecentSentCampaignsLoaded(campaignList, from)
                    }

                    override fun onDataNotAvailable(appError: AppError) {
                        getRecentSentCampaignsCallback?.onDataNotAvailable(appError)
                    }
                })
            }
            RequestType.DATABASE_AND_NETWORK -> {
                getRecentSentCampaigns(RequestType.DATABASE_ONLY, userView, getRecentSentCampaignsCallback)
                getRecentSentCampaigns(RequestType.NETWORK_ONLY, userView, getRecentSentCampaignsCallback)
            }
        }
    }

    override fun syncCampaigns(requestType: RequestType, lastSyncedTime: Long, filterOptions: FilterOptions, callback: CampaignDataContract.SyncCampaignsCallback) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> {
                campaignDatabaseContract.getCampaigns(filterOptions, getCampaignsCallBack = object : CampaignDataContract.GetCampaignsCallBack {
                    override fun onCampaignsLoaded(campaigns: List<Campaign>, isLoadMoreAvailable: Boolean, from: From) {
                        // Local results are always labelled DATABASE, whatever source the read
                        // callback reports.
                        callback.onSyncCampaignsCompleted(campaigns, From.DATABASE)
                    }

                    override fun onDataNotAvailable(appError: AppError) {
                        // A local read failure with code 6601 also clears all stored campaigns
                        // before the error is passed on.
                        handleErrorCodes(appError.errorCode)
                        callback.onDataNotAvailable(appError)
                    }
                })
            }
            RequestType.NETWORK_ONLY -> {
                // Requests only changes since lastSyncedTime and applies them as a delta: new and
                // updated campaigns are inserted, deleted keys removed, then the filtered list is
                // read back and labelled NETWORK.
                campaignNetworkContract.syncCampaigns(lastSyncedTime, object : CampaignNetworkContract.SyncCampaignsCallback {
                    override fun onSyncCampaignsCompleted(newCampaignList: List<Campaign>, updatedCampaignList: List<Campaign>, deletedCampaignKeys: List<String>) {
                        campaignDatabaseContract.insertCampaigns(newCampaignList)
                        campaignDatabaseContract.insertCampaigns(updatedCampaignList)
                        // The key list is cast to java.util.ArrayList before deletion, so the
                        // network contract has to deliver that concrete type or the cast throws.
                        campaignDatabaseContract.deleteCampaigns(deletedCampaignKeys as java.util.ArrayList<String>)
                        campaignDatabaseContract.getCampaigns(filterOptions, getCampaignsCallBack = object : CampaignDataContract.GetCampaignsCallBack {
                            override fun onCampaignsLoaded(campaigns: List<Campaign>, isLoadMoreAvailable: Boolean, from: From) {
                                callback.onSyncCampaignsCompleted(campaigns, From.NETWORK)
                            }

                            override fun onDataNotAvailable(appError: AppError) {
                                // An empty local read after a successful sync is reported as
                                // NO_SERVER_DATA, changing the type on the same error object
                                // before it is passed on.
                                if (appError.errorType == ErrorType.NO_LOCAL_DATA) {
                                    appError.errorType = ErrorType.NO_SERVER_DATA
                                }
                                callback.onDataNotAvailable(appError)
                            }
                        })
                    }

                    override fun onDataNotAvailable(appError: AppError) {
                        // A failed sync leaves the database unchanged and passes the server error
                        // through.
                        callback.onDataNotAvailable(appError)
                    }
                })
            }
            RequestType.DATABASE_AND_NETWORK -> {
                // Database first, then network, so the caller sees cached campaigns before the
                // synced list.
                syncCampaigns(RequestType.DATABASE_ONLY, lastSyncedTime, filterOptions, callback)
                syncCampaigns(RequestType.NETWORK_ONLY, lastSyncedTime, filterOptions, callback)
            }
        }
    }

    override fun linkTemplate(campaignKey: String, templateId: String, linkTemplateCallback: CampaignDataContract.LinkTemplateCallback) {
        // Linking and unlinking templates go only to the network contract; no local record is
        // changed here.
        campaignNetworkContract.linkTemplate(campaignKey, templateId, linkTemplateCallback)
    }

    override fun unLinkTemplate(campaignKey: String, unLinkTemplateCallback: CampaignDataContract.UnLinkTemplateCallback) {
        campaignNetworkContract.unLinkTemplate(campaignKey, unLinkTemplateCallback)
    }

    override fun getCampaignReport(campaignKey: String, getCampaignReportCallback: CampaignDataContract.GetCampaignReportCallback) {
        // No-op
    }

    override fun getCampaignReach(campaignKey: String, getCampaignReachCallback: CampaignDataContract.GetCampaignReachCallback) {
        // No-op
    }

    override fun createCampaign(createCampaignCallback: CampaignDataContract.CreateCampaignCallback) {
        // Creation, deletion and editing are sent to the network contract without updating the
        // local cache here.
        campaignNetworkContract.createCampaign(createCampaignCallback)
    }

    override fun deleteCampaign(campaignKey: String, deleteCampaignCallback: CampaignDataContract.DeleteCampaignCallback) {
        campaignNetworkContract.deleteCampaign(campaignKey, deleteCampaignCallback)
    }

    override fun editCampaign(campaignKey: String?, campaignUpdationData: CampaignUpdationData, createCampaignCallback: CampaignDataContract.CreateCampaignCallback) {
        // campaignKey may be null and is forwarded unchanged to the network update call.
        campaignNetworkContract.updateCampaign(campaignKey, campaignUpdationData, createCampaignCallback)
    }

    override fun getSurveyCampaignDetail(campaignKey: String, getSurveyDetailCallback: CampaignDataContract.GetSurveyDetailCallback) {
        // No-op
    }
}

/*
 * Routes campaign reads and writes between a local database contract, a network contract and a
 * sync contract, all held by one lazily created instance. Each read picks its source from the
 * RequestType. DATABASE_ONLY answers from the local store. NETWORK_ONLY fetches remotely, writes
 * the result into the database and then replies. DATABASE_AND_NETWORK runs the local read and then
 * the network read with the same callback, so that callback can be called twice. Status changes
 * and sending go straight to the network, while cloning writes locally, replies at once and hands
 * the remote work to the sync contract. Some server errors also delete cached rows and post events
 * on the shared event bus.
 */
package com.zoho.campaigns.campaign.datasource

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.campaign.CampaignAction
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.campaign.CampaignStatusObject
import com.zoho.campaigns.campaign.CampaignType
import com.zoho.campaigns.campaign.detail.domain.model.ABSplitDetail
import com.zoho.campaigns.campaign.detail.domain.model.CampaignDetail
import com.zoho.campaigns.campaign.detail.domain.model.CampaignReach
import com.zoho.campaigns.campaign.detail.domain.model.CampaignReport
import com.zoho.campaigns.campaign.detail.domain.model.MergeTag
import com.zoho.campaigns.campaign.detail.domain.model.OpensByLocation
import com.zoho.campaigns.campaign.detail.domain.model.SurveyDetail
import com.zoho.campaigns.campaign.detail.event.OnCampaignDeletedEvent
import com.zoho.campaigns.campaign.events.OnCampaignUpdatedEvent
import com.zoho.campaigns.campaign.list.domain.model.Campaign
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.Segment
import com.zoho.campaigns.subscribers.mailinglist.list.domain.model.MailingList

/**
 * Holds the three contracts for the life of the process and exposes the database contract
 * publicly, while the network and sync contracts stay private.
 */
class ZCCampaignDataManager private constructor(
    val campaignDatabaseContract: ZCCampaignDatabaseContract,
    private val campaignNetworkContract: ZCCampaignNetworkContract,
    private val campaignSyncContract: CampaignSyncContract) : ZCCampaignDataContract {

    companion object {
        /**
         * Set by the first getInstance call and never replaced.
         */
        private var instance: ZCCampaignDataManager? = null
        fun getInstance(campaignDatabaseContract: ZCCampaignDatabaseContract,
                        campaignNetworkContract: ZCCampaignNetworkContract,
                        campaignSyncContract: CampaignSyncContract): ZCCampaignDataManager {
            // Only the first call builds the manager, so the contracts passed on any later call
            // are ignored and the original ones keep being used.
            if (instance == null) {
                instance = ZCCampaignDataManager(campaignDatabaseContract, campaignNetworkContract, campaignSyncContract)
            }
            return instance as ZCCampaignDataManager
        }
    }

    override fun getCampaigns(requestType: RequestType, fromIndex: Int, range: Int,
                              status: CampaignStatusObject,
                              getCampaignsCallBack: ZCCampaignDataContract.GetCampaignsCallBack) {
        // Any RequestType other than the three handled values reaches the empty else branch, so no
        // callback is ever called for it.
        when (requestType) {
            RequestType.DATABASE_ONLY -> campaignDatabaseContract.getCampaigns(status, getCampaignsCallBack = getCampaignsCallBack)
            RequestType.NETWORK_ONLY -> campaignNetworkContract.fetchCampaigns(fromIndex, range, status,
                object : ZCCampaignDataContract.GetCampaignsCallBack {
                override fun onCampaignsLoaded(campaigns: List<Campaign>, isLoadMoreAvailable: Boolean, from: From) {
                    // The third argument is true only for the first page, so fromIndex 0 passes
                    // true and fromIndex 20 passes false. The page is saved under the requested
                    // status before the database is read again.
                    campaignDatabaseContract.insertCampaigns(campaigns, status, fromIndex == 0)
                    // The caller gets the stored campaigns for this status, not just the fetched
                    // page, together with the network's isLoadMoreAvailable flag.
                    campaignDatabaseContract.getCampaigns(status, isLoadMoreAvailable, getCampaignsCallBack)
                }

                override fun onDataNotAvailable(appError: AppError) {
                    // When the server reports no data, the cached campaigns for this status are
                    // removed before the error is forwarded, so a later database read will not
                    // return them.
                    if (appError.errorType == ErrorType.NO_SERVER_DATA) {
                        campaignDatabaseContract.deleteCampaigns(status)
                    }
                    getCampaignsCallBack.onDataNotAvailable(appError)
                }
            })
            RequestType.DATABASE_AND_NETWORK -> {
                // The database read is started first, so cached rows can reach the callback before
                // the network result does.
                getCampaigns(RequestType.DATABASE_ONLY, fromIndex, range, status, getCampaignsCallBack)
                getCampaigns(RequestType.NETWORK_ONLY, fromIndex, range, status, getCampaignsCallBack)
            }
            else -> {
            }
        }
    }

    override fun getRelatedCampaigns(requestType: RequestType, mailingListKey: String,
                                     fromIndex: Int, range: Int,
                                     getCampaignsCallBack: ZCCampaignDataContract.GetCampaignsCallBack) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> campaignDatabaseContract.getRelatedCampaigns(mailingListKey, getCampaignsCallBack = getCampaignsCallBack)
            RequestType.NETWORK_ONLY -> campaignNetworkContract.fetchRelatedCampaigns(mailingListKey, fromIndex, range,
                object : ZCCampaignDataContract.GetCampaignsCallBack {
                    override fun onCampaignsLoaded(campaigns: List<Campaign>, isLoadMoreAvailable: Boolean, from: From) {
                        // Related campaigns are stored under the ALL status with the flag false
                        // and tied to the mailing list key. Unlike getCampaigns, the fetched list
                        // is returned directly rather than read back from the database.
                        campaignDatabaseContract.insertCampaigns(campaigns, CampaignStatusObject(CampaignStatus.ALL), false, mailingListKey)
                        getCampaignsCallBack.onCampaignsLoaded(campaigns, isLoadMoreAvailable, from)
                    }

                    override fun onDataNotAvailable(appError: AppError) {
                        getCampaignsCallBack.onDataNotAvailable(appError)
                    }
                })
            RequestType.DATABASE_AND_NETWORK -> {
                getRelatedCampaigns(RequestType.DATABASE_ONLY, mailingListKey, fromIndex, range, getCampaignsCallBack)
                getRelatedCampaigns(RequestType.NETWORK_ONLY, mailingListKey, fromIndex, range, getCampaignsCallBack)
            }
            else -> {
            }
        }
    }

    /**
     * campaignType may be null only for DATABASE_ONLY. The network branch casts it to
     * CampaignType, so a null value there throws before any fetch starts.
     */
    override fun getCampaignDetail(requestType: RequestType, key: String, campaignType: CampaignType?,
                              getCampaignDetailCallBack: ZCCampaignDataContract.GetCampaignDetailCallBack) {
        when (requestType) {
            // Passes false where getLastSentCampaign passes true, so the two reads of the same
            // detail differ only in that flag.
            RequestType.DATABASE_ONLY -> campaignDatabaseContract.getCampaignDetail(key, false, getCampaignDetailCallBack)
            RequestType.NETWORK_ONLY -> campaignNetworkContract.fetchCampaignDetail(key, campaignType as CampaignType,
            object : ZCCampaignDataContract.FetchCampaignDetailCallback {
                override fun onCampaignDetailFetched(
                    campaignDetail: CampaignDetail, campaignReport: CampaignReport?,
                    campaignReach: CampaignReach?, abSplitDetail: ABSplitDetail?,
                    surveyDetail: SurveyDetail?, associatedMailingLists: List<MailingList>?,
                    associatedSegments: List<Segment>?, opensByLocations: List<OpensByLocation>?,
                    from: From) {
                    // Every fetched part is saved first, then OnCampaignUpdatedEvent is posted,
                    // and only then is the caller given the detail. Listeners and the caller
                    // therefore find the new data already stored.
                    campaignDatabaseContract.insertCampaignDetail(campaignDetail, campaignReport, campaignReach, abSplitDetail,
                                    surveyDetail, associatedMailingLists, associatedSegments, opensByLocations)
                    Injection.provideEventBus().post(OnCampaignUpdatedEvent())
                    getCampaignDetailCallBack.onCampaignDetailLoaded(campaignDetail, from)
                }

                override fun onDataNotAvailable(appError: AppError) {
                    // Only SERVER errors with one of the two listed codes delete the local
                    // campaign and post OnCampaignDeletedEvent. Every error, including those, is
                    // then passed on to the caller.
                    if (appError.errorType == ErrorType.SERVER) {
                        when (appError.errorCode) {
                            2206, 6601 -> {
                                campaignDatabaseContract.deleteCampaign(key)
                                Injection.provideEventBus().post(OnCampaignDeletedEvent())
                            }
                        }
                    }
                    getCampaignDetailCallBack.onDataNotAvailable(appError)
                }
            })
           RequestType.DATABASE_AND_NETWORK -> {
                getCampaignDetail(RequestType.DATABASE_ONLY, key, campaignType, getCampaignDetailCallBack)
            getCampaignDetail(RequestType.NETWORK_ONLY, key, campaignType, getCampaignDetailCallBack)
            }
            else -> {
            }
        }
    }

    /**
     * This and the following report, reach, A/B split, survey, recipient and location getters read
     * only the database. They see the parts that insertCampaignDetail saved during a network
     * detail fetch.
     */
    override fun getCampaignReport(campaignKey: String,
                                   getCampaignReportCallback: ZCCampaignDataContract.GetCampaignReportCallback) {
        campaignDatabaseContract.getCampaignReport(campaignKey, getCampaignReportCallback)
    }

    override fun getCampaignReach(campaignKey: String,
                                  getCampaignReachCallback: ZCCampaignDataContract.GetCampaignReachCallback) {
        campaignDatabaseContract.getCampaignReach(campaignKey, getCampaignReachCallback)
    }

    override fun getABSplitDetail(campaignKey: String,
                                  getABSplitDetailCallback: ZCCampaignDataContract.GetABSplitDetailCallback) {
        campaignDatabaseContract.getABSplitDetail(campaignKey, getABSplitDetailCallback)
    }

    override fun getSurveyCampaignDetail(campaignKey: String,
                                         getSurveyDetailCallback: ZCCampaignDataContract.GetSurveyDetailCallback) {
        campaignDatabaseContract.getSurveyDetail(campaignKey, getSurveyDetailCallback)
    }

    override fun getCampaignRecipients(campaignKey: String,
                                       getCampaignRecipientsCallback: ZCCampaignDataContract.GetCampaignRecipientsCallback) {
        campaignDatabaseContract.getCampaignRecipients(campaignKey, getCampaignRecipientsCallback)
    }

    override fun getCampaignByLocations(campaignKey: String,
                                        getOpensByLocationCallback: ZCCampaignDataContract.GetOpensByLocationCallback) {
        campaignDatabaseContract.getCampaignByLocations(campaignKey, getOpensByLocationCallback)
    }

    /**
     * The status change goes to the network alone. This method writes nothing to the database and
     * posts no event.
     */
    override fun updateCampaignStatus(campaignKey: String, campaignAction: CampaignAction,
                                      updateCampaignStatusCallback: ZCCampaignDataContract.UpdateCampaignStatusCallback) {
        campaignNetworkContract.updateCampaignStatus(campaignKey, campaignAction, updateCampaignStatusCallback)
    }

    /**
     * All scheduling fields are passed through unchanged, with their nullability left for the
     * network contract to handle.
     */
    override fun sendCampaign(campaignKey: String, isSchedule: Boolean, date: String?, hour: Int?, minute: Int?,
                              amPm: String?,isTimeWarp: Boolean, timeZone: String?,
                              sendCampaignCallback: ZCCampaignDataContract.SendCampaignCallback) {
        campaignNetworkContract.sendCampaign(campaignKey, isSchedule, date, hour, minute, amPm, isTimeWarp, timeZone,
            sendCampaignCallback)
    }

    /**
     * Works offline first. The clone is stored and reported immediately, and the sync contract
     * performs the remote clone afterwards.
     */
    override fun cloneCampaign(parentCampaignDetail: CampaignDetail, parentABSplitDetail: ABSplitDetail?,
                               clonedCampaignDetail: CampaignDetail,
                               callback: ZCCampaignDataContract.CloneCampaignCallback) {
        // The parent's key is used both to record the dependency and to tell the sync contract
        // which campaign to copy.
        val randomKey = parentCampaignDetail.campaign.key
        // Parent not yet synced: the clone must wait for it
        if (randomKey.startsWith("new_")) {
            // Records the clone's key as depending on the parent's key, and only for parents whose
            // key starts with "new_".
            campaignDatabaseContract.insertOfflineDependency(clonedCampaignDetail.campaign.key, randomKey)
        }
        // Saves only the clone's detail and the parent's A/B split detail. All other parts are
        // left at the insert method's defaults.
        campaignDatabaseContract.insertCampaignDetail(clonedCampaignDetail, abSplitDetail = parentABSplitDetail)
        // The caller is told the clone's key and type before recipients are linked and the sync is
        // queued.
        callback.onCloneCampaignComplete(clonedCampaignDetail.campaign.key, clonedCampaignDetail.campaign.type)

        // Only when the parent is a draft are the clone's recipients linked to the parent's key.
        if (parentCampaignDetail.campaign.status.campaignStatus.name == CampaignStatus.DRAFT) {
            campaignDatabaseContract.linkClonedCampaignKeyWithRecipients(clonedCampaignDetail.campaign.key, randomKey)
        }

        // The parent's A/B split detail reaches the sync contract only for AB_TESTING parents. For
        // every other type, null is passed even if a split detail was given.
        campaignSyncContract.cloneCampaign(randomKey, clonedCampaignDetail,
            if (parentCampaignDetail.campaign.type == CampaignType.AB_TESTING) parentABSplitDetail else null)
    }

    /**
     * searchString filters only the database read and action is used only by the network fetch, so
     * each branch ignores one of the two parameters.
     */
    override fun getMergeTags(requestType: RequestType, searchString: String?,
                              action: String,
                              getMergeTagsCallback: ZCCampaignDataContract.GetMergeTagsCallback) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> campaignDatabaseContract.getMergeTags(searchString, getMergeTagsCallback)
            RequestType.NETWORK_ONLY -> campaignNetworkContract.fetchMergeTags(action,
                object : ZCCampaignDataContract.GetMergeTagsCallback {
                    override fun onMergeTagsLoaded(mergeTagList: List<MergeTag>, from: From) {
                        // Fetched tags are stored before being returned, and the caller receives
                        // the full fetched list with no search filter applied.
                        campaignDatabaseContract.insertMergeTags(mergeTagList)
                        getMergeTagsCallback.onMergeTagsLoaded(mergeTagList, from)
                    }

                    override fun onDataNotAvailable(appError: AppError) {
                        getMergeTagsCallback.onDataNotAvailable(appError)
                    }
                })
            RequestType.DATABASE_AND_NETWORK -> {
                getMergeTags(RequestType.DATABASE_ONLY, searchString, action, getMergeTagsCallback)
                getMergeTags(RequestType.NETWORK_ONLY, searchString, action, getMergeTagsCallback)
            }
            else -> {

            }
        }
    }

    override fun getLastSentCampaign(requestType: RequestType, campaignKey: String?,
                                     getCampaignDetailCallBack: ZCCampaignDataContract.GetCampaignDetailCallBack) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> {
                // A missing key cannot be looked up locally, so the caller gets NO_LOCAL_DATA
                // straight away and the database is not queried.
                if (campaignKey == null) {
                    getCampaignDetailCallBack.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA))
                } else {
                    campaignDatabaseContract.getCampaignDetail(campaignKey, true, getCampaignDetailCallBack)
                }
            }
            RequestType.NETWORK_ONLY -> {
                // The network fetch takes no key, because the server decides which campaign was
                // last sent, so campaignKey matters only to the database branch.
                campaignNetworkContract.fetchLastSentCampaign(object : ZCCampaignDataContract.FetchCampaignDetailCallback {
                    override fun onCampaignDetailFetched(
                        campaignDetail: CampaignDetail,
                        campaignReport: CampaignReport?,
                        campaignReach: CampaignReach?,
                        abSplitDetail: ABSplitDetail?,
                        surveyDetail: SurveyDetail?,
                        associatedMailingLists: List<MailingList>?,
                        associatedSegments: List<Segment>?,
                        opensByLocations: List<OpensByLocation>?,
                        from: From
                    ) {
                        // Stores the fetched parts like getCampaignDetail does, but posts no
                        // update event and deletes nothing when an error occurs.
                        campaignDatabaseContract.insertCampaignDetail(campaignDetail, campaignReport, campaignReach, abSplitDetail,
                            surveyDetail, associatedMailingLists, associatedSegments, opensByLocations)
                        getCampaignDetailCallBack.onCampaignDetailLoaded(campaignDetail, from)
                    }

                    override fun onDataNotAvailable(appError: AppError) {
                        getCampaignDetailCallBack.onDataNotAvailable(appError)
                    }
                })
            }
            RequestType.DATABASE_AND_NETWORK -> {
                // With a null key, the callback first receives NO_LOCAL_DATA and later the network
                // result or error, so callers must not treat the first error as final.
                getLastSentCampaign(RequestType.DATABASE_ONLY, campaignKey, getCampaignDetailCallBack)
                getLastSentCampaign(RequestType.NETWORK_ONLY, campaignKey, getCampaignDetailCallBack)
            }
            else -> {
            }
        }
    }
}

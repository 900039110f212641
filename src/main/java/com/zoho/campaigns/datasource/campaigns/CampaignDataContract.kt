/*
 * Declares the campaign operations the rest of the app calls, from list and detail loads to
 * reports, status changes, sending, cloning, merge tags, sync and template linking. Each operation
 * reports back through one of the nested callback interfaces, and each of those extends
 * AppCallback and adds a single result method. Loaded results carry a From value naming their
 * source, and paged lists also carry isLoadMoreAvailable. Many reads take a RequestType. The
 * network and database contracts reuse these same callbacks, so one listener can receive results
 * from either side.
 */
package com.zoho.campaigns.datasource.campaigns

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppDataSource.AppCallback
import com.zoho.campaigns.base.From
import com.zoho.campaigns.campaign.CampaignAction
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.campaign.model.ABSplitDetail
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.domain.campaign.model.CampaignReach
import com.zoho.campaigns.domain.campaign.model.CampaignRecipient
import com.zoho.campaigns.domain.campaign.model.CampaignReport
import com.zoho.campaigns.domain.campaign.model.FilterOptions
import com.zoho.campaigns.domain.campaign.model.MergeTag
import com.zoho.campaigns.domain.campaign.model.OpensByLocation
import com.zoho.campaigns.domain.campaign.model.SurveyDetail
import com.zoho.campaigns.domain.campaign.model.createcampaign.CampaignUpdationData
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.mailinglist.model.Segment

import java.util.ArrayList
import java.util.HashMap

/**
 * @suppress
 */
interface CampaignDataContract: AppDataSource {
    /**
     * Shared by getCampaigns and getRelatedCampaigns and by the database and network list loads,
     * so one listener serves every paged campaign list.
     */
    interface GetCampaignsCallBack : AppCallback{
        fun onCampaignsLoaded(campaigns: List<Campaign>,
                              isLoadMoreAvailable: Boolean, from: From)
    }

    /**
     * Used by both getCampaignDetail and getLastSentCampaign, so the result alone does not show
     * which request produced the detail.
     */
    interface GetCampaignDetailCallBack : AppCallback{
        fun onCampaignDetailLoaded(campaignDetail: CampaignDetail,
                                   from: From
        )
    }

    interface GetCampaignReportCallback : AppCallback{
        fun onCampaignReportLoaded(campaignReport: CampaignReport,
                                   from: From
        )
    }

    interface GetCampaignReachCallback : AppCallback{
        fun onCampaignReachLoaded(campaignReach: CampaignReach,
                                  from: From)
    }

    interface GetSurveyDetailCallback : AppCallback{
        fun onSurveyCampaignDetailLoaded(surveyDetail: SurveyDetail,
                                         from: From)
    }

    /**
     * Delivers CampaignRecipient rows. The network side uses GetNetworkCampaignRecipientsCallback
     * instead.
     */
    interface GetCampaignRecipientsCallback : AppCallback{
        fun onCampaignRecipientsLoaded(campaignRecipientList: List<CampaignRecipient>,
                                       isLoadMoreAvailable: Boolean, from: From)
    }

    interface GetOpensByLocationCallback : AppCallback{
        fun onCampaignByLocationLoaded(opensByLocations: List<OpensByLocation>, from: From)
    }

    /**
     * Success carries no payload, and the new status is not returned through this callback.
     */
    interface UpdateCampaignStatusCallback : AppCallback{
        fun onCampaignStatusUpdated()
    }

    interface UpdateABWinnerStatusCallback : AppCallback{
        fun onABCampaignStatusUpdated()
    }

    interface SendCampaignCallback : AppCallback{
        fun onCampaignSent()
    }

    /**
     * Returns only the new campaign key. CloneCampaignSuccessCallback also reports an updated key
     * with a creation date and time.
     */
    interface CloneCampaignCallback : AppCallback{
        fun onCloneSuccessful(campaignKey: String)
    }

    interface GetMergeTagsCallback : AppCallback{
        fun onMergeTagsLoaded(mergeTagList: List<MergeTag>, from: From)
    }

    interface GetRecentSentCampaignsCallback : AppCallback{
        fun onRecentSentCampaignsLoaded(campaignList: List<Campaign>, from: From)
    }

    /**
     * Receives one combined list, unlike CampaignNetworkContract.SyncCampaignsCallback, which
     * reports new, updated and deleted campaigns separately.
     */
    interface SyncCampaignsCallback : AppCallback{
        fun onSyncCampaignsCompleted(campaignList: List<Campaign>, from: From)
    }

    interface CreateCampaignCallback : AppCallback{
        fun onCampaignCreated(campaignKey: String)
    }

    interface DeleteCampaignCallback : AppCallback{
        fun onCampaignDeleted(campaignKey: String)
    }

    interface LinkTemplateCallback : AppCallback{
        fun onTemplateLinked(campaignKey: String)
    }

    interface UnLinkTemplateCallback : AppCallback{
        fun onTemplateUnLinked()
    }

    interface GetABSplitDetailCallback : AppCallback{
        fun onABSplitDetailLoaded(abSplitDetail: ABSplitDetail, from: From)
    }

    /**
     * The String-keyed map holds Segment lists. Apart from the campaign key, this signature
     * matches CampaignDatabaseContract.insertCampaignRecipients, so network results fit that
     * insert directly.
     */
    interface GetNetworkCampaignRecipientsCallback : AppCallback {
        fun onNetworkCampaignRecipientsLoaded(mailingLists: List<MailingList>, segmentMailingListMap: HashMap<String, ArrayList<Segment>>, isLoadMoreAvailable: Boolean, from: From)
    }

    /**
     * updatedCampaignKey matches the updatedCampaignKey parameter of
     * CampaignDatabaseContract.updateClonedCampaignDetails.
     */
    interface CloneCampaignSuccessCallback : AppCallback {
        fun onCloneCampaignSuccessful(updatedCampaignKey: String, createdDate: String, createdTime: String)
    }

    /**
     * The callback is nullable, so a caller may start this load without a listener; getCampaigns
     * and getMergeTags allow the same.
     */
    fun getRecentSentCampaigns(
        requestType: RequestType,
        userView: String,
        getRecentSentCampaignsCallback: GetRecentSentCampaignsCallback?
    )

    /**
     * Paged by fromIndex and range. filterOptions is nullable here, while syncCampaigns requires
     * one.
     */
    fun getCampaigns(
        requestType: RequestType,
        fromIndex: Int,
        range: Int,
        filterOptions: FilterOptions?,
        isNewFilterChange: Boolean,
        getCampaignsCallBack: GetCampaignsCallBack?
    )

    fun getRelatedCampaigns(
        requestType: RequestType,
        mailingListKey: String,
        fromIndex: Int,
        range: Int,
        getCampaignsCallBack: GetCampaignsCallBack
    )

    /**
     * isFromCampaignQuickDetail is the same flag that
     * CampaignDatabaseContract.insertCampaignDetail takes when the result is stored.
     */
    fun getCampaignDetail(
        requestType: RequestType, key: String, isFromCampaignQuickDetail: Boolean,
        isTriggeredFromEventBus: Boolean, getCampaignDetailCallBack: GetCampaignDetailCallBack
    )

    /**
     * campaignKey is nullable here, unlike the key of getCampaignDetail.
     */
    fun getLastSentCampaign(
        requestType: RequestType, campaignKey: String?, getCampaignDetailCallBack: GetCampaignDetailCallBack)

    fun getCampaignReport(campaignKey: String, getCampaignReportCallback: GetCampaignReportCallback)

    fun getCampaignReach(campaignKey: String, getCampaignReachCallback: GetCampaignReachCallback)



    fun getSurveyCampaignDetail(campaignKey: String, getSurveyDetailCallback: GetSurveyDetailCallback)

    fun getCampaignRecipients(
        requestType: RequestType,
        campaignKey: String,
        getCampaignRecipientsCallback: GetCampaignRecipientsCallback
    )

    fun getCampaignByLocations(campaignKey: String ,
                               getOpensByLocationCallback: GetOpensByLocationCallback
    )

    fun updateCampaignStatus(campaignKey: String, campaignAction: CampaignAction,
                             updateCampaignStatusCallback: UpdateCampaignStatusCallback
    )

    fun updateABCampaignStatus(
        campaignKey: String,
        winnerName: String,
        updateABWinnerStatusCallback: UpdateABWinnerStatusCallback
    )

    /**
     * The date, hour, minute, amPm and timeZone values are all nullable, and the signature does
     * not link them to isSchedule or isTimeWarp.
     */
    fun sendCampaign(
        campaignKey: String, isSchedule: Boolean,
        date: String?, hour: Int?, minute: Int?, amPm: String?, isTimeWarp: Boolean, timeZone: String?,
        sendCampaignCallback: SendCampaignCallback
    )

    /**
     * Takes both full details, whereas the network and sync cloneCampaign methods take only the
     * parent's key.
     */
    fun cloneCampaign(parentCampaignDetail: CampaignDetail,
                      clonedCampaignDetail: CampaignDetail,
                      callback: CloneCampaignCallback
    )

    fun getMergeTags(requestType: RequestType, searchString: String?, category: String?,
                     getMergeTagsCallback: GetMergeTagsCallback?
    )

    /**
     * lastSyncedTime is a Long, and filterOptions is required here, unlike in getCampaigns.
     */
    fun syncCampaigns(
        requestType: RequestType,
        lastSyncedTime: Long,
        filterOptions: FilterOptions,
        callback: SyncCampaignsCallback
    )

    fun createCampaign(createCampaignCallback: CreateCampaignCallback)

    /**
     * Shares CreateCampaignCallback with createCampaign, so edits also report through
     * onCampaignCreated. campaignKey may be null.
     */
    fun editCampaign(campaignKey: String?,
                     campaignUpdationData: CampaignUpdationData,
                     createCampaignCallback: CreateCampaignCallback)

    fun deleteCampaign(campaignKey: String, deleteCampaignCallback: DeleteCampaignCallback)

    fun linkTemplate(campaignKey: String, templateId: String,
                     linkTemplateCallback: LinkTemplateCallback)

    fun unLinkTemplate(campaignKey: String, unLinkTemplateCallback: UnLinkTemplateCallback)

}

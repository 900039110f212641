/*
 * Declares the campaign data operations that a data source must provide: listing, detail, report,
 * reach, A/B split, survey, recipients, location, status change, sending, cloning and merge tags.
 * Each operation is asynchronous and returns its result through one of the nested callback
 * interfaces. Every nested callback extends AppDataSource.AppCallback, which the sync service
 * shows includes onDataNotAvailable(AppError) as the failure path. Most load callbacks also pass a
 * From value along with the data.
 */
package com.zoho.campaigns.campaign.datasource

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.From
import com.zoho.campaigns.campaign.CampaignAction
import com.zoho.campaigns.campaign.CampaignStatusObject
import com.zoho.campaigns.campaign.CampaignType
import com.zoho.campaigns.campaign.detail.domain.model.ABSplitDetail
import com.zoho.campaigns.campaign.detail.domain.model.CampaignDetail
import com.zoho.campaigns.campaign.detail.domain.model.CampaignReach
import com.zoho.campaigns.campaign.detail.domain.model.CampaignRecipient
import com.zoho.campaigns.campaign.detail.domain.model.CampaignReport
import com.zoho.campaigns.campaign.detail.domain.model.MergeTag
import com.zoho.campaigns.campaign.detail.domain.model.OpensByLocation
import com.zoho.campaigns.campaign.detail.domain.model.SurveyDetail
import com.zoho.campaigns.campaign.list.domain.model.Campaign
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.Segment
import com.zoho.campaigns.subscribers.mailinglist.list.domain.model.MailingList

interface ZCCampaignDataContract : AppDataSource {

    /**
     * fromIndex and range page through the list. The callback's isLoadMoreAvailable flag tells the
     * caller whether to ask for the next page.
     */
    fun getCampaigns(
        requestType: RequestType,
        fromIndex: Int,
        range: Int,
        status: CampaignStatusObject,
        getCampaignsCallBack: GetCampaignsCallBack
    )

    fun getCampaignDetail(
        requestType: RequestType,
        key: String,
        campaignType: CampaignType?,
        getCampaignDetailCallBack: GetCampaignDetailCallBack
    )

    /**
     * campaignKey is nullable here, unlike getCampaignDetail, and the result comes back through
     * the same detail callback.
     */
    fun getLastSentCampaign(
        requestType: RequestType,
        campaignKey: String?,
        getCampaignDetailCallBack: GetCampaignDetailCallBack
    )

    fun getCampaignReport(campaignKey: String, getCampaignReportCallback: GetCampaignReportCallback)

    fun getCampaignReach(campaignKey: String, getCampaignReachCallback: GetCampaignReachCallback)

    fun getABSplitDetail(campaignKey: String, getABSplitDetailCallback: GetABSplitDetailCallback)

    fun getSurveyCampaignDetail(campaignKey: String, getSurveyDetailCallback: GetSurveyDetailCallback)

    /**
     * Lists campaigns tied to a mailing list, using the same paging and callback as getCampaigns.
     */
    fun getRelatedCampaigns(
        requestType: RequestType,
        mailingListKey: String,
        fromIndex: Int,
        range: Int,
        getCampaignsCallBack: GetCampaignsCallBack
    )

    fun getCampaignRecipients(
        campaignKey: String,
        getCampaignRecipientsCallback: GetCampaignRecipientsCallback
    )

    fun getCampaignByLocations(
        campaignKey: String,
        getOpensByLocationCallback: GetOpensByLocationCallback
    )

    fun updateCampaignStatus(
        campaignKey: String,
        campaignAction: CampaignAction,
        updateCampaignStatusCallback: UpdateCampaignStatusCallback
    )

    /**
     * The date, hour, minute, amPm and timeZone parameters are all nullable, and isSchedule and
     * isTimeWarp are separate flags. An implementation has to decide which of them apply together.
     */
    fun sendCampaign(
        campaignKey: String,
        isSchedule: Boolean,
        date: String?,
        hour: Int?,
        minute: Int?,
        amPm: String?,
        isTimeWarp: Boolean,
        timeZone: String?,
        sendCampaignCallback: SendCampaignCallback
    )

    /**
     * Takes the full parent detail and its optional A/B split, unlike the sync service's
     * cloneCampaign, which takes only the parent key. The result is reported through
     * CloneCampaignCallback.
     */
    fun cloneCampaign(
        parentCampaignDetail: CampaignDetail,
        parentABSplitDetail: ABSplitDetail?,
        clonedCampaignDetail: CampaignDetail,
        callback: CloneCampaignCallback
    )

    fun getMergeTags(
        requestType: RequestType,
        searchString: String?,
        action: String,
        getMergeTagsCallback: GetMergeTagsCallback
    )

    interface GetCampaignsCallBack : AppDataSource.AppCallback {
        fun onCampaignsLoaded(campaigns: List<Campaign>, isLoadMoreAvailable: Boolean, from: From)
    }

    interface GetCampaignDetailCallBack : AppDataSource.AppCallback {
        fun onCampaignDetailLoaded(campaignDetail: CampaignDetail, from: From)
    }

    /**
     * Only campaignDetail and from are required. Every other part is nullable, so a receiver must
     * handle each one being absent.
     */
    interface FetchCampaignDetailCallback : AppDataSource.AppCallback {
        fun onCampaignDetailFetched(
            campaignDetail: CampaignDetail,
            campaignReport: CampaignReport?,
            campaignReach: CampaignReach?,
            abSplitDetail: ABSplitDetail?,
            surveyDetail: SurveyDetail?,
            associatedMailingLists: List<MailingList>?,
            associatedSegments: List<Segment>?,
            opensByLocations: List<OpensByLocation>?,
            from: From
        )
    }

    interface GetCampaignReportCallback : AppDataSource.AppCallback {
        fun onCampaignReportLoaded(campaignReport: CampaignReport, from: From)
    }

    interface GetCampaignReachCallback : AppDataSource.AppCallback {
        fun onCampaignReachLoaded(campaignReach: CampaignReach, from: From)
    }

    interface GetABSplitDetailCallback : AppDataSource.AppCallback {
        fun onABSplitDetailLoaded(abSplitDetail: ABSplitDetail, from: From)
    }

    interface GetSurveyDetailCallback : AppDataSource.AppCallback {
        fun onSurveyCampaignDetailLoaded(surveyDetail: SurveyDetail, from: From)
    }

    /**
     * The recipients arrive as an ArrayList, while other loaders use List. The two flags report
     * whether mailing lists and segments are among the recipients.
     */
    interface GetCampaignRecipientsCallback : AppDataSource.AppCallback {
        fun onCampaignRecipientsLoaded(
            campaignRecipientList: ArrayList<CampaignRecipient>,
            hasMailingLists: Boolean,
            hasSegments: Boolean,
            from: From
        )
    }

    interface GetOpensByLocationCallback : AppDataSource.AppCallback {
        fun onCampaignByLocationLoaded(opensByLocations: List<OpensByLocation>, from: From)
    }

    /**
     * The status and send callbacks carry no data. Success is signalled just by the call.
     */
    interface UpdateCampaignStatusCallback : AppDataSource.AppCallback {
        fun onCampaignStatusUpdated()
    }

    interface SendCampaignCallback : AppDataSource.AppCallback {
        fun onCampaignSent()
    }

    /**
     * Returns the key of the new clone together with its campaign type.
     */
    interface CloneCampaignCallback : AppDataSource.AppCallback {
        fun onCloneCampaignComplete(clonedCampaignKey: String, campaignType: CampaignType)
    }

    /**
     * The sync service passes this callback to the network clone request. The success path writes
     * updatedCampaignKey, createdDate and createdTime to the local record, and onDataNotAvailable
     * deletes the local clone.
     */
    interface CloneCampaignSuccessCallback : AppDataSource.AppCallback {
        fun onCloneCampaignSuccessful(updatedCampaignKey: String, createdDate: String, createdTime: String)
    }

    interface GetMergeTagsCallback : AppDataSource.AppCallback {
        fun onMergeTagsLoaded(mergeTagList: List<MergeTag>, from: From)
    }
}

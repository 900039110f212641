/*
 * Declares local storage for campaigns. Every read except getUpdatedCampaignKey returns nothing
 * and delivers its result through a callback type nested in ZCCampaignDataContract, so callers
 * must handle results in that callback. Inserts, deletes and updates return Unit, and
 * getUpdatedCampaignKey returns its nullable key directly. Several methods give defaults to their
 * trailing or optional parameters, so Kotlin callers may leave them out.
 */
package com.zoho.campaigns.campaign.datasource

import com.zoho.campaigns.campaign.CampaignStatusObject
import com.zoho.campaigns.campaign.datasource.ZCCampaignDataContract.GetABSplitDetailCallback
import com.zoho.campaigns.campaign.datasource.ZCCampaignDataContract.GetCampaignDetailCallBack
import com.zoho.campaigns.campaign.datasource.ZCCampaignDataContract.GetCampaignReachCallback
import com.zoho.campaigns.campaign.datasource.ZCCampaignDataContract.GetCampaignRecipientsCallback
import com.zoho.campaigns.campaign.datasource.ZCCampaignDataContract.GetCampaignReportCallback
import com.zoho.campaigns.campaign.datasource.ZCCampaignDataContract.GetCampaignsCallBack
import com.zoho.campaigns.campaign.datasource.ZCCampaignDataContract.GetMergeTagsCallback
import com.zoho.campaigns.campaign.datasource.ZCCampaignDataContract.GetOpensByLocationCallback
import com.zoho.campaigns.campaign.datasource.ZCCampaignDataContract.GetSurveyDetailCallback
import com.zoho.campaigns.campaign.detail.domain.model.ABSplitDetail
import com.zoho.campaigns.campaign.detail.domain.model.CampaignDetail
import com.zoho.campaigns.campaign.detail.domain.model.CampaignReach
import com.zoho.campaigns.campaign.detail.domain.model.CampaignReport
import com.zoho.campaigns.campaign.detail.domain.model.MergeTag
import com.zoho.campaigns.campaign.detail.domain.model.OpensByLocation
import com.zoho.campaigns.campaign.detail.domain.model.SurveyDetail
import com.zoho.campaigns.campaign.list.domain.model.Campaign
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.Segment
import com.zoho.campaigns.subscribers.mailinglist.list.domain.model.MailingList

/**
 * Database layer contract for local campaign data operations.
 *
 * This interface abstracts the database interactions related
 * to campaigns: storing and retrieving campaign data.
 */
interface ZCCampaignDatabaseContract {

    /**
     * Retrieves campaign list from the local database.
     *
     * @param status campaign status to load
     * @param isLoadMoreAvailable whether more campaigns can be loaded
     * @param getCampaignsCallBack callback with results
     */
    fun getCampaigns(
        status: CampaignStatusObject,
        isLoadMoreAvailable: Boolean = false,
        getCampaignsCallBack: GetCampaignsCallBack
    )

    /**
     * Inserts campaigns in local database.
     *
     * @param shouldDeleteBeforeInsert replace existing data if true
     */
    fun insertCampaigns(
        campaigns: List<Campaign>,
        campaignStatus: CampaignStatusObject,
        shouldDeleteBeforeInsert: Boolean,
        mailingListKey: String? = null
    )

    /**
     * Takes only a status, unlike deleteCampaign, which takes a single key. There is no mailing
     * list parameter here, even though insertCampaigns can be given a mailingListKey.
     */
    fun deleteCampaigns(campaignStatus: CampaignStatusObject)

    /**
     * The key is passed together with isLastSentCampaign, so the same key can be looked up as an
     * ordinary campaign or as the last sent one. The result arrives through
     * GetCampaignDetailCallBack.
     */
    fun getCampaignDetail(
        campaignKey: String,
        isLastSentCampaign: Boolean,
        getCampaignDetailCallBack: GetCampaignDetailCallBack
    )

    /**
     * Only campaignDetail is required, and every other section defaults to null. A caller can
     * therefore store the detail alone, for example insertCampaignDetail(detail), or add any
     * subset of report, reach, split, survey, lists, segments and location data.
     */
    fun insertCampaignDetail(
        campaignDetail: CampaignDetail,
        campaignReport: CampaignReport? = null,
        campaignReach: CampaignReach? = null,
        abSplitDetail: ABSplitDetail? = null,
        surveyDetail: SurveyDetail? = null,
        associatedMailingLists: List<MailingList>? = null,
        associatedSegments: List<Segment>? = null,
        opensByLocations: List<OpensByLocation>? = null
    )

    /**
     * Deletes campaign from local database.
     */
    fun deleteCampaign(campaignKey: String)

    /**
     * Recipients are looked up by campaign key alone, with no status or paging argument.
     */
    fun getCampaignRecipients(
        campaignKey: String,
        getCampaignRecipientsCallback: GetCampaignRecipientsCallback
    )

    /**
     * Mirrors getCampaigns but is keyed by mailing list and uses the same GetCampaignsCallBack
     * type, so one handler can serve both lists. isLoadMoreAvailable defaults to false here as
     * well.
     */
    fun getRelatedCampaigns(
        mailingListKey: String,
        isLoadMoreAvailable: Boolean = false,
        getCampaignsCallBack: GetCampaignsCallBack
    )

    /**
     * Reads back the campaignReport section that insertCampaignDetail accepts, keyed by campaign
     * key.
     */
    fun getCampaignReport(
        campaignKey: String,
        getCampaignReportCallback: GetCampaignReportCallback
    )

    /**
     * Reads back the campaignReach section that insertCampaignDetail accepts.
     */
    fun getCampaignReach(
        campaignKey: String,
        getCampaignReachCallback: GetCampaignReachCallback
    )

    /**
     * Reads back the abSplitDetail section that insertCampaignDetail accepts.
     */
    fun getABSplitDetail(
        campaignKey: String,
        getABSplitDetailCallback: GetABSplitDetailCallback
    )

    /**
     * Retrieves survey detail for campaign.
     */
    fun getSurveyDetail(
        campaignKey: String,
        getSurveyDetailCallback: GetSurveyDetailCallback
    )

    /**
     * Reads back the opensByLocations section that insertCampaignDetail accepts, and delivers it
     * through GetOpensByLocationCallback.
     */
    fun getCampaignByLocations(
        campaignKey: String,
        getOpensByLocationCallback: GetOpensByLocationCallback
    )

    /**
     * Inserts merge tag list into database.
     */
    fun insertMergeTags(mergeTagList: List<MergeTag>)

    /**
     * searchString is nullable, so callers may pass null instead of a text filter. Matches come
     * back through GetMergeTagsCallback.
     */
    fun getMergeTags(
        searchString: String?,
        mergeTagsCallback: GetMergeTagsCallback
    )

    /**
     * Updates cloned campaign details in local database.
     */
    fun updateClonedCampaignDetails(
        clonedCampaignKey: String,
        updatedCampaignKey: String,
        createdDate: String,
        createdTime: String
    )

    /**
     * Both parameters are String, in the same order as insertOfflineDependency: cloned key first,
     * then parent key. Swapping the two arguments would still compile, so the order must be kept
     * by hand.
     */
    fun linkClonedCampaignKeyWithRecipients(
        clonedCampaignKey: String,
        parentCampaignKey: String
    )

    /**
     * Fetches updated campaign key from local database.
     */
    fun getUpdatedCampaignKey(campaignKey: String): String?

    fun insertOfflineDependency(clonedCampaignKey: String, parentCampaignKey: String)
}

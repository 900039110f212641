/*
 * Declares local storage for campaigns, their details, recipients, merge tags and location opens,
 * plus bookkeeping for cloned campaigns. Reads deliver through the CampaignDataContract callbacks,
 * and getCampaigns and getRecentSentCampaigns default their From to DATABASE. Inserts and deletes
 * return nothing. Defaults are declared on the interface, so implementations inherit them and may
 * not declare their own.
 */
package com.zoho.campaigns.datasource.campaigns

import com.zoho.campaigns.base.From
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.domain.campaign.model.CampaignRecipient
import com.zoho.campaigns.domain.campaign.model.FilterOptions
import com.zoho.campaigns.domain.campaign.model.MergeTag
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.mailinglist.model.Segment

import java.util.ArrayList
import java.util.HashMap

/**
 * @suppress
 */
interface CampaignDatabaseContract {

    /**
     * The defaulted parameters come before the required callback, so a caller relying on the
     * defaults must name the callback argument, for example getCampaigns(options,
     * getCampaignsCallBack = cb). limit defaults to -1.
     */
    fun getCampaigns(
        filterOptions: FilterOptions?,
        isLoadMoreAvailable: Boolean = false,
        from: From = From.DATABASE,
        getCampaignsCallBack: CampaignDataContract.GetCampaignsCallBack,
        limit: Int = -1
    )

    fun getCampaignDetail(
        campaignKey: String,
        isLastSentCampaign: Boolean,
        getCampaignDetailCallBack: CampaignDataContract.GetCampaignDetailCallBack)

    /**
     * Three deleteCampaigns overloads exist: one by nullable status, one with no arguments and one
     * by a list of keys.
     */
    fun deleteCampaigns(campaignStatus: CampaignStatus?)

    fun insertCampaigns(campaigns: List<Campaign> , mailingListKey: String? = null)

    fun insertCampaignDetail(campaignDetail: CampaignDetail, isFromCampaignQuickDetail: Boolean)

    fun getCampaignByLocations(
        campaignKey: String,
        getOpensByLocationCallback: CampaignDataContract.GetOpensByLocationCallback)

    fun getRecentSentCampaigns(
        recentSentCampaignsCallback: CampaignDataContract.GetRecentSentCampaignsCallback,
        from: From = From.DATABASE)

    fun getRelatedCampaigns(
        mailingListKey: String,
        isLoadMoreAvailable: Boolean = false,
        getCampaignsCallBack: CampaignDataContract.GetCampaignsCallBack)

    fun insertMergeTags(mergeTagList: List<MergeTag>)

    fun deleteMergeTags()

    fun deleteCampaigns()

    fun deleteCampaigns(deletedCampaignKeys: ArrayList<String>)

    fun deleteCampaign(campaignKey: String)

    fun linkClonedCampaignKeyWithRecipients(clonedCampaignKey: String, parentCampaignKey: String)

    fun deleteCampaignReports()

    /**
     * This overload reports through a callback. The overload taking only a key returns the list
     * directly, or null.
     */
    fun getCampaignRecipients(campaignKey: String, isLoadMoreAvailable: Boolean = false,
                              getCampaignRecipientsCallback: CampaignDataContract.GetCampaignRecipientsCallback)

    fun insertCampaignRecipients(campaignKey: String, mailingLists: List<MailingList>, segmentMailingListMap: HashMap<String, ArrayList<Segment>>)

    fun getCampaignRecipients(campaignKey: String): List<CampaignRecipient>?

    fun deleteCampaignRecipients(campaignKey: String)

    fun getUpdatedCampaignKey(campaignKey: String): String?

    fun getMergeTags(searchString: String?, category: String?,
                     mergeTagsCallback: CampaignDataContract.GetMergeTagsCallback?)

    /**
     * Takes the same clonedCampaignKey and parentCampaignKey pair as
     * linkClonedCampaignKeyWithRecipients.
     */
    fun insertOfflineDependency(clonedCampaignKey: String, parentCampaignKey: String)

    fun updateClonedCampaignDetails(clonedCampaignKey: String, updatedCampaignKey: String)
}

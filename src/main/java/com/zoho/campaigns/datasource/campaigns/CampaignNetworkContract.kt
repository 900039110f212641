/*
 * Declares the remote calls behind campaign loading, status changes, sending, cloning, sync,
 * creation, updates, deletion, template linking and recipient lookup. Unlike CampaignDataContract,
 * no method here takes a RequestType. Results go straight to the CampaignDataContract callbacks,
 * so the same listener can receive network and database results. Sync is the exception: its own
 * callback splits the response into new, updated and deleted campaigns.
 */
package com.zoho.campaigns.datasource.campaigns

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.campaign.CampaignAction
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.domain.campaign.model.FilterOptions
import com.zoho.campaigns.domain.campaign.model.createcampaign.CampaignUpdationData

/**
 * @suppress
 */

interface CampaignNetworkContract {
    /**
     * deletedCampaignKeys is a List, while CampaignDatabaseContract.deleteCampaigns takes an
     * ArrayList, so passing the keys on needs a conversion such as ArrayList(keys).
     */
    interface SyncCampaignsCallback : AppDataSource.AppCallback {
        fun onSyncCampaignsCompleted(newCampaignList: List<Campaign>,
                                     updatedCampaignList: List<Campaign>,
                                     deletedCampaignKeys: List<String>)
    }

    fun fetchRecentSentCampaigns(
        userView: String,
        getRecentSentCampaignsCallback: CampaignDataContract.GetRecentSentCampaignsCallback)

    fun fetchCampaigns(
        fromIndex: Int,
        range: Int,
        filterOptions: FilterOptions?,
        getCampaignsCallBack: CampaignDataContract.GetCampaignsCallBack
    )

    fun fetchRelatedCampaigns(
        mailingListKey: String,
        fromIndex: Int,
        range: Int,
        getCampaignsCallBack: CampaignDataContract.GetCampaignsCallBack
    )

    fun fetchCampaignDetail(
        key: String,
        getCampaignDetailCallBack: CampaignDataContract.GetCampaignDetailCallBack
    )

    /**
     * Takes no key, unlike CampaignDataContract.getLastSentCampaign, whose campaignKey is
     * nullable.
     */
    fun fetchLastSentCampaign(getCampaignDetailCallBack: CampaignDataContract.GetCampaignDetailCallBack)

    fun fetchMergeTags(getMergeTagsCallback: CampaignDataContract.GetMergeTagsCallback)

    fun updateCampaignStatus(campaignKey: String, campaignAction: CampaignAction,
                             callback: CampaignDataContract.UpdateCampaignStatusCallback
    )

    fun updateABCampaignStatus(
        campaignKey: String,
        winnerName: String,
        updateABWinnerStatusCallback: CampaignDataContract.UpdateABWinnerStatusCallback
    )

    fun sendCampaign(
        campaignKey: String, isSchedule: Boolean,
        date: String?, hour: Int?, minute: Int?, amPm: String?, isTimeWarp: Boolean, timeZone: String?,
        sendCampaignCallback: CampaignDataContract.SendCampaignCallback
    )

    /**
     * This overload reports through CloneCampaignCallback with the new key. The overload taking a
     * data String reports through CloneCampaignSuccessCallback with an updated key and a creation
     * date and time.
     */
    fun cloneCampaign(parentCampaignKey: String,
                      clonedCampaignDetail: CampaignDetail,
                      cloneCampaignSuccessCallback:CampaignDataContract.CloneCampaignCallback
    )

    fun syncCampaigns(
        lastSyncedTime: Long,
        callback: SyncCampaignsCallback
    )

    fun createCampaign(createCampaignCallback: CampaignDataContract.CreateCampaignCallback)

    fun linkTemplate(campaignKey: String, templateId: String,
                     linkTemplateCallback: CampaignDataContract.LinkTemplateCallback)

    fun unLinkTemplate(campaignKey: String, unLinkTemplateCallback: CampaignDataContract.UnLinkTemplateCallback)

    /**
     * Counterpart of CampaignDataContract.editCampaign with the same parameters, and it also
     * reports through CreateCampaignCallback.
     */
    fun updateCampaign(campaignKey: String?,
                       campaignUpdationData: CampaignUpdationData,
                       createCampaignCallback: CampaignDataContract.CreateCampaignCallback)

    fun deleteCampaign(campaignKey: String, deleteCampaignCallback: CampaignDataContract.DeleteCampaignCallback)

    /**
     * Uses the network recipients callback, whose mailing lists and segment map match what
     * CampaignDatabaseContract.insertCampaignRecipients stores.
     */
    fun getCampaignRecipients(
        campaignKey: String,
        getNetworkCampaignRecipientsCallback: CampaignDataContract.GetNetworkCampaignRecipientsCallback
    )

    fun cloneCampaign(data: String, cloneCampaignSuccessCallback: CampaignDataContract.CloneCampaignSuccessCallback)

}

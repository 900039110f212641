package com.zoho.campaigns.campaign.datasource

import com.zoho.campaigns.campaign.CampaignAction
import com.zoho.campaigns.campaign.CampaignStatusObject
import com.zoho.campaigns.campaign.CampaignType
import com.zoho.campaigns.campaign.datasource.ZCCampaignDataContract.CloneCampaignSuccessCallback
import com.zoho.campaigns.campaign.datasource.ZCCampaignDataContract.FetchCampaignDetailCallback
import com.zoho.campaigns.campaign.datasource.ZCCampaignDataContract.GetCampaignsCallBack
import com.zoho.campaigns.campaign.datasource.ZCCampaignDataContract.GetMergeTagsCallback
import com.zoho.campaigns.campaign.datasource.ZCCampaignDataContract.SendCampaignCallback
import com.zoho.campaigns.campaign.datasource.ZCCampaignDataContract.UpdateCampaignStatusCallback

/**
 * Network layer contract responsible for remote campaign API operations.
 *
 * This interface abstracts network-level campaign actions such as
 * fetching, cloning, updating, sending campaigns, and retrieving merge tags.
 */
interface ZCCampaignNetworkContract {

    /**
     * Fetches campaigns list from server with pagination support.
     *
     * @param fromIndex starting index
     * @param range page size
     * @param campaignStatus campaign status to fetch
     * @param getCampaignsCallBack callback for list response
     */
    fun fetchCampaigns(
        fromIndex: Int,
        range: Int,
        campaignStatus: CampaignStatusObject,
        getCampaignsCallBack: GetCampaignsCallBack
    )

    /**
     * Creates a copy/clone of an existing campaign.
     *
     * @param data request payload
     * @param cloneCampaignSuccessCallback callback with cloned campaign details
     */
    fun cloneCampaign(
        data: String,
        cloneCampaignSuccessCallback: CloneCampaignSuccessCallback
    )

    /**
     * Fetches detailed information of a specific campaign.
     *
     * @param key campaign key
     * @param campaignType campaign type
     */
    fun fetchCampaignDetail(
        key: String,
        campaignType: CampaignType,
        fetchCampaignDetailCallback: FetchCampaignDetailCallback
    )

    /**
     * Fetches the last sent campaign detail.
     */
    fun fetchLastSentCampaign(
        fetchCampaignDetailCallback: FetchCampaignDetailCallback
    )

    /**
     * Sends a campaign for execution.
     *
     * Supports immediate and scheduled sending.
     */
    fun sendCampaign(
        campaignKey: String,
        isSchedule: Boolean,
        date: String?,
        hour: Int?,
        minute: Int?,
        amPm: String?,
        isTimeWarp : Boolean,
        timeZone: String?,
        sendCampaignCallback: SendCampaignCallback
    )

    /**
     * Updates campaign status.
     */
    fun updateCampaignStatus(
        campaignKey: String,
        campaignAction: CampaignAction,
        callback: UpdateCampaignStatusCallback
    )

    /**
     * Fetches merge tags available for an action.
     */
    fun fetchMergeTags(
        action: String,
        getMergeTagsCallback: GetMergeTagsCallback
    )

    /**
     * Fetches campaigns related to a specific mailing list.
     *
     * Supports pagination.
     */
    fun fetchRelatedCampaigns(
        mailingListKey: String,
        fromIndex: Int,
        range: Int,
        getCampaignsCallBack: GetCampaignsCallBack
    )
}

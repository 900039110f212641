package com.zoho.ma.viewpresenter.campaignV3.detail

import com.zoho.ma.base.Globals
import com.zoho.ma.data.RequestType
import com.zoho.ma.domain.campaignV3.model.CampaignDetailDataModel
import com.zoho.ma.util.CampaignStatusHelper

/**
 * Fetches the secondary details of a campaign, one after another: the A/B campaign detail
 * and A/B info (only once, for A/B tests), the total recipient count, the badge (unless the
 * campaign is sent), the advance campaign detail and the RSS info.
 */
internal suspend fun CampaignConfigurationViewModel.loadConfigurationDetail(
    campaignDetail: CampaignDetailDataModel, requestType: RequestType
) {
    val campaign = campaignDetail.campaign

    // The flag is set before the first suspending call, so a repeat call for the same view model
    // skips the A/B fetches even while these are still running.
    if (campaign.campaignType == "abtesting" && !isAbDetailFetchInitiated()) {
        setAbDetailFetchInitiated(true)
        getABCampaignDetail(
            requestType,
            Globals.portalId,
            Globals.workspaceId,
            campaignDetail.aCampaignID,
            campaignDetail.bCampaignId
        )
        getABInfo(
            requestType,
            Globals.portalId,
            Globals.workspaceId,
            campaign.id
        )
    }

    // The count is fetched only when the status and type allow it and at least one recipient
    // detail exists.
    if (CampaignStatusHelper.isEligibleForTotalRecipientCount(
            campaign.status, campaign.campaignType
        ) && campaignDetail.recipient.recipientDetail.isNotEmpty()
    ) {
        getRecipientCount(
            requestType,
            Globals.portalId,
            Globals.workspaceId,
            campaign.id
        )
    }

    // Sent campaigns never fetch a badge.
    if (campaign.status != "Sent") {
        getBadgeDetail(
            requestType,
            Globals.portalId,
            Globals.workspaceId,
            campaign.id
        )
    }

    // An advanceType of 0 skips the advance campaign detail.
    if (campaign.advanceType != 0) {
        getAdvanceCampaignDetail(
            requestType,
            Globals.portalId,
            Globals.workspaceId,
            campaign.id
        )
    }

    if (campaign.campaignType == "rss_master") {
        getRssInfo(
            requestType,
            Globals.portalId,
            Globals.workspaceId,
            campaign.id
        )
    }
}

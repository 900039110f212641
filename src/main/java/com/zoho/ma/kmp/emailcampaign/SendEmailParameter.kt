package com.zoho.ma.kmp.emailcampaign

import kotlin.Deprecated

/**
 * Parameter model class for sending an email campaign.
 *
 * This class encapsulates the parameters required to send an email campaign,
 * including information about the portal, workspace, campaign, sending mode,
 * and sending type along with a flag telling whether review is needed.
 *
 * @property portalId The ID of the portal associated with the campaign.
 * @property workspaceId The ID of the workspace associated with the campaign.
 * @property campaignId The ID of the campaign to be sent.
 * @property sendMode The mode of sending the campaign (immediate or scheduled).
 * @property sendType The type of sending strategy (such as fixed or batch send).
 * @property isReviewNeeded Indicates whether the campaign review is needed before sending.
 */
class SendEmailParameter(
    portalId: String,
    workspaceId: String,
    campaignId: String,
    val sendMode: SendMode,
    val sendType: SendType,
    @Deprecated("")
    val isReviewNeeded: Boolean = true
) : BaseEmailCampaignsParameter(portalId, workspaceId, campaignId)

package com.zoho.ma.kmp.emailcampaign

import com.zoho.ma.kmp.base.BaseParameter

/**
 * Parameter class for cloning an email campaign.
 *
 * @param portalId The portal ID
 * @param workspaceId The workspace ID
 * @param campaignId The campaign ID to clone
 * @param name The name for the cloned campaign
 * @param isRecipientRequired Whether recipients are required (defaults to true)
 */
class CloneCampaignParameter(
    portalId: String,
    workspaceId: String,
    val campaignId: String,
    val name: String,
    val isRecipientRequired: Boolean = true
) : BaseParameter(portalId, workspaceId)

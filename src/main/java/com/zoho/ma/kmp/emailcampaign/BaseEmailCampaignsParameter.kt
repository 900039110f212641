package com.zoho.ma.kmp.emailcampaign

import com.zoho.ma.kmp.base.BaseParameter

/**
 * Base parameter class for Email Campaign API operations.
 *
 * @param portalId The portal ID
 * @param workspaceId The workspace ID
 * @param campaignId The campaign ID
 */
open class BaseEmailCampaignsParameter(
    portalId: String,
    workspaceId: String,
    val campaignId: String
) : BaseParameter(portalId, workspaceId)

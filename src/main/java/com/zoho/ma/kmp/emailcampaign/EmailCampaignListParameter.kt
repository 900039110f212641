package com.zoho.ma.kmp.emailcampaign

import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.emailcampaign.responsemodel.EmailCampaignUserFilterPayload

/**
 * Parameter class for fetching email campaign lists.
 *
 * @param portalId The portal ID
 * @param workspaceId The workspace ID
 * @param payload The filter payload containing list criteria and filters
 */
class EmailCampaignListParameter(
    portalId: String,
    workspaceId: String,
    val payload: EmailCampaignUserFilterPayload
) : BaseParameter(portalId, workspaceId)

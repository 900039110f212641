package com.zoho.ma.kmp.sms

import com.zoho.ma.kmp.base.BaseParameter

/**
 * Represents the parameters required for SMS operations.
 *
 * @property portalId The ID of the portal.
 * @property workSpaceId The ID of the workspace.
 * @property smsCampaignId The ID of the SMS campaign.
 */
public open class SmsParameter(
    portalId: String,
    private val workSpaceId: String,
    public val smsCampaignId: String
): BaseParameter(portalId, workSpaceId)

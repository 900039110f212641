package com.zoho.ma.kmp.sms

import com.zoho.ma.kmp.base.BaseParameter

/**
 * A class that represents the request parameters for cloning an SMS campaign.
 */
public open class CloneSmsParameter(
    portalId: String,
    private val workSpaceId: String,
    public val smsCampaignId : String,
    public val smsCampaignName: String,
    public val smsGateway: String
) : BaseParameter(portalId,workSpaceId)

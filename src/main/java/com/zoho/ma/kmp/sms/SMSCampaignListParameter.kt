package com.zoho.ma.kmp.sms

import com.zoho.ma.kmp.base.BaseParameter

/**
 * A class that represents the request parameters for getting the list of sms campaigns.
 */
public open class SMSCampaignListParameter(
    portalId: String,
    workspaceId: String,
    public val limit : String,
    public val status : String,
    public val fromIndex: String
): BaseParameter(portalId, workspaceId)

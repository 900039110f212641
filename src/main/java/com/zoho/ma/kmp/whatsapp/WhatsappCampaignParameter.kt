package com.zoho.ma.kmp.whatsapp

import com.zoho.ma.kmp.base.BaseParameter

/**
 * Used by validate, cancel schedule and send, which need only the campaign id.
 */
class WhatsappCampaignParameter(portalId : String, workSpaceId: String, val whatsappCampaignId :String) : BaseParameter(portalId,workSpaceId)

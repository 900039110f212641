/*
 * Carries the campaign id and the new name that updateName sends as JSON.
 */
package com.zoho.ma.kmp.whatsapp

import com.zoho.ma.kmp.base.BaseParameter

class EditWhatsappCampaignNameParameter(portalId: String, workSpaceId: String,val campaignId : String ,val campaignName : String) : BaseParameter(portalId, workSpaceId)

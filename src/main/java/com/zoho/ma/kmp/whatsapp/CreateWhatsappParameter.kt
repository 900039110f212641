/*
 * Carries the name for a new campaign, which createWhatsappCampaign sends as JSON.
 */
package com.zoho.ma.kmp.whatsapp

import com.zoho.ma.kmp.base.BaseParameter

class CreateWhatsappParameter(portalId : String, workSpaceId : String, val campaignName : String) : BaseParameter(portalId,workSpaceId)

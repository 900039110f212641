/*
 * Carries the campaign id and template id that selectTemplate sends as params.
 */
package com.zoho.ma.kmp.whatsapp

import com.zoho.ma.kmp.base.BaseParameter

class SelectTemplateParameter(portalId : String, workSpaceId : String, val whatsappCampaignId :String, val templateId:String) : BaseParameter(portalId, workSpaceId)

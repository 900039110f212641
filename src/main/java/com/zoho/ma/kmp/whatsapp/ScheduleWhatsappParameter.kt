/*
 * Carries the campaign id, scheduled time and timezone that scheduleCampaign sends as JSON string
 * fields.
 */
package com.zoho.ma.kmp.whatsapp

import com.zoho.ma.kmp.base.BaseParameter

class ScheduleWhatsappParameter(portalId:String, workSpaceId: String,val whatsappCampaignId : String, val scheduledTime : String, val timezone : String) : BaseParameter(portalId,workSpaceId)

/*
 * Carries the campaign id and phone name id that updateFrom sends as params.
 */
package com.zoho.ma.kmp.whatsapp

import com.zoho.ma.kmp.base.BaseParameter

class UpdateFromParameter(portalId : String, workSpaceId :String, val whatsappCampaignId :String,val phoneNameId :String) : BaseParameter(portalId,workSpaceId)

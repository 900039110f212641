/*
 * Carries the campaign id that WhatsappApi clones or deletes within a workspace.
 */
package com.zoho.ma.kmp.whatsapp

import com.zoho.ma.kmp.base.BaseParameter

class CloneWhatsappParameter(portalId : String, private val workSpaceId : String,val whatsappCampaignId :String)
    : BaseParameter(portalId,workSpaceId)

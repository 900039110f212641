/*
 * Pairs a campaign id with the EditRecipientData whose body updateRecipient sends.
 */
package com.zoho.ma.kmp.whatsapp

import com.zoho.ma.kmp.base.BaseParameter

class EditRecipientParameter(portalId: String, workSpaceId: String, val campaignId : String, val data : EditRecipientData) : BaseParameter(portalId,workSpaceId)

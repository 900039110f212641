/*
 * Decodes the whatsapp_campaign JSON object as a ZMASuccess subtype; that key is required because
 * the field has no default.
 */
package com.zoho.ma.kmp.whatsapp.datamodel

import com.zoho.ma.kmp.base.ZMASuccess
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SelectTemplateResponse(
    @SerialName("whatsapp_campaign")
    val whatsappCampaignResponse: WhatsappCampaignResponse
):ZMASuccess()

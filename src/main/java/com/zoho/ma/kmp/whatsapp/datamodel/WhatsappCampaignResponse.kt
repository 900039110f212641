/*
 * A serializable envelope whose template_info key has no default, so decoding requires it and
 * yields one TemplateInfo.
 */
package com.zoho.ma.kmp.whatsapp.datamodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WhatsappCampaignResponse(
    @SerialName("template_info")
    val templateInfo: com.zoho.ma.kmp.whatsapp.datamodel.TemplateInfo
)

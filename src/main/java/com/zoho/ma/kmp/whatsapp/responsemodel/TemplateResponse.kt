/*
 * Holds the template list decoded from the "whatsapp_template" JSON field.
 */
package com.zoho.ma.kmp.whatsapp.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With no default given, decoding fails when that field is missing.
 */
@Serializable
data class TemplateResponse(
    @SerialName("whatsapp_template")
    val whatsappTemplate: List<WhatsappTemplateResponseData>
)

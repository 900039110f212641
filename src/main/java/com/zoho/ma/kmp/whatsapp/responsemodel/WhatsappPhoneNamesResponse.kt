/*
 * Wraps the whatsapp_phone_names JSON array, decoding each element into a WhatsappPhoneName.
 */
package com.zoho.ma.kmp.whatsapp.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WhatsappPhoneNamesResponse(
    @SerialName("whatsapp_phone_names") val whatsappPhoneNames: List<WhatsappPhoneName>,
)

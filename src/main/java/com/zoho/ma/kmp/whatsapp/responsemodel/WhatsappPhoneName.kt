/*
 * Describes one WhatsApp phone entry as decoded from JSON, keeping quality, status, identifier and
 * number as plain strings.
 */
package com.zoho.ma.kmp.whatsapp.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property is nullable or has a default, so decoding fails when any key is missing.
 */
@Serializable
data class WhatsappPhoneName(
    @SerialName("business_name") val businessName: String,
    @SerialName("phone_number_quality") val phoneNumberQuality: String,
    @SerialName("phone_name_id") val phoneNameId: String,
    @SerialName("phone_number_status") val phoneNumberStatus: String,
    @SerialName("phone_name") val phoneName: String,
    @SerialName("phone_number") val phoneNumber: String,
)

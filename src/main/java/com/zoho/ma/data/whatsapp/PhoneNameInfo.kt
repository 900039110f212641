/*
 * Holds one phone name record decoded from JSON with kotlinx.serialization, mapping snake_case
 * keys to Kotlin properties.
 */
package com.zoho.ma.data.whatsapp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload missing any key still decodes; creation time
 * appears both as a millisecond Long and as a date string.
 */
@Serializable
data class PhoneNameInfo(
    @SerialName("business_name")
    val businessName: String? = null,
    @SerialName("created_time_ms")
    val createdTimeMS: Long? = null,
    @SerialName("phone_name_id")
    val phoneNameID: String? = null,
    @SerialName("phone_number_status")
    val phoneNumberStatus: String? = null,
    @SerialName("phone_name")
    val phoneName: String? = null,
    @SerialName("phone_number")
    val phoneNumber: String? = null,
    @SerialName("created_date")
    val createdDate: String? = null,
    @SerialName("created_by")
    val createdBy: String? = null
)

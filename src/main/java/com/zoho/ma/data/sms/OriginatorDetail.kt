/*
 * Models SMS originator details decoded from JSON, with snake_case keys mapped to properties.
 */
package com.zoho.ma.data.sms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field is nullable with a null default, so a missing key decodes as null instead of failing.
 */
@Serializable
data class OriginatorDetail(
    @SerialName("originator_type")
    val originatorType: String? = null,
    @SerialName("originator_name")
    val originatorName: String? = null,
    @SerialName("originator_id")
    val originatorID: String? = null,
    @SerialName("is_10dlc_verified_number")
    val is10DlcVerifiedNumber: Boolean? = null
)

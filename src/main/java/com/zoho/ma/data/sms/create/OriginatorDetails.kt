/*
 * Maps an SMS originator's snake_case JSON keys onto four serializable properties.
 */
package com.zoho.ma.data.sms.create

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if the type, name or id is absent, while a missing 10DLC flag becomes null.
 */
@Serializable
data class OriginatorDetails(
    @SerialName("originator_type")
    val originatorType: String,
    @SerialName("originator_name")
    val originatorName: String,
    @SerialName("originator_id")
    val originatorID: String,
    @SerialName("is_10dlc_verified_number")
    val is10DlcVerifiedNumber: Boolean? = null
)

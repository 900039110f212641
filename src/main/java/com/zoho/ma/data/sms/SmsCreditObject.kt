/*
 * Holds SMS credit figures read from JSON as strings; each field is null when its key is absent.
 */
package com.zoho.ma.data.sms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SmsCreditObject(
    @SerialName("required_credit") val requirredCredit: String? = null,
    @SerialName("remaining_credit") val remainingCredit: String? = null,
)

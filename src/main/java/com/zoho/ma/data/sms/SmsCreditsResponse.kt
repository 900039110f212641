/*
 * Reads the remaining SMS credit balance as a Double, null when the key is missing.
 */
package com.zoho.ma.data.sms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SmsCreditsResponse(
    @SerialName("sms_credits_remaining") val smsCreditsRemaining: Double? = null,
)

/*
 * Carries an estimated count reply: the count, a status code and message, and a nested count
 * object.
 */
package com.zoho.ma.data.sms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SmsEstimatedCountResponse(
    @SerialName("count_json") val countJson: SmsCountJson,
    @SerialName("status_message") val statusMessage: String = "",
    @SerialName("estimated_count") val estimatedCount: Long = 0,
    @SerialName("status_code") val statusCode: Int = 0,
)

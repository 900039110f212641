/*
 * Decoded reply body. The JSON keys status_message and status_code map to camelCase fields.
 */
package com.zoho.ma.kmp.common.timezone

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TimeZoneResponse(
    @SerialName("status_message")
    val statusMessage: String,
    val timezones: List<Timezone>,
    @SerialName("status_code")
    val statusCode: Long

)

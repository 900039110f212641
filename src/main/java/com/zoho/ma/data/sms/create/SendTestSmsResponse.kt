package com.zoho.ma.data.sms.create

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defines response structure of Send test SMS Campaign API
 */
@Serializable
data class SendTestSmsResponse(
    @SerialName(value = "status_code")
    val code: String? = null
)

/*
 * Maps the status_code and status_message fields of a JSON delete reply into a serializable Kotlin
 * value.
 */
package com.zoho.ma.data.sms.create

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteSMSCampaignResponse(
    @SerialName("status_code")
    val statusCode: Long,
    @SerialName("status_message")
    val statusMessage: String
)

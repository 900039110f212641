/*
 * Decodes a JSON reply holding a status message and a numeric status code, using
 * kotlinx.serialization.
 */
package com.zoho.ma.kmp.sms.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteSmsCampaignResponseModel(
    @SerialName("status_message") val statusMessage: String,
    @SerialName("status_code") val statusCode: Long
)

/*
 * Decodes a JSON object whose required "services" array becomes the smsIntegrations list.
 */
package com.zoho.ma.data.sms.create

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SmsIntegrationsResponse(
    @SerialName("services") val smsIntegrations: List<SmsIntegrations>
)

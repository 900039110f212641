/*
 * Holds a decoded SMS campaign report reply: status flag, code, message and report body, each left
 * null when its JSON key is absent.
 */
package com.zoho.ma.data.sms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SmsCampaignReportResponse(
    val status: Boolean? = null,
    @SerialName("status_code") val statusCode: Int? = null,
    @SerialName("status_message") val statusMessage: String? = null,
    val reports: SmsCampaignReports? = null,
)

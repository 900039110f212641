/*
 * Holds SMS campaign counts decoded by kotlinx.serialization, with snake_case JSON keys mapped to
 * camelCase properties. A count missing from the JSON stays null, not zero, so callers must handle
 * null.
 */
package com.zoho.ma.data.sms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SmsCampaignReportSummary(
    val sent: Int? = null,
    val delivered: Int? = null,
    val click: Int? = null,
    @SerialName("multiple_click") val multipleClick: Int? = null,
    val unsub: Int? = null,
    @SerialName("soft_bounced") val softBounced: Int? = null,
    @SerialName("hard_bounced") val hardBounced: Int? = null,
    val bounces: Int? = null,
)

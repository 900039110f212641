/*
 * Holds WhatsApp report counters decoded by kotlinx.serialization; any counter missing from the
 * input stays null rather than zero.
 */
package com.zoho.ma.data.whatsapp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WhatsappReportSummary(
    val read: Long? = null,
    val unsub: Long? = null,
    @SerialName("multiple_click") val multipleClick: Long? = null,
    val delivered: Long? = null,
    val failed: Long? = null,
    val reply: Long? = null,
    val sent: Long? = null,
    val click: Long? = null,
)

/*
 * Models a decoded campaign report with summary, cost, country rows and entries keyed by time
 * string.
 */
package com.zoho.ma.data.whatsapp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All properties default to null, so absent keys still decode.
 */
@Serializable
data class WhatsappCampaignReport(
    val summary: WhatsappReportSummary? = null,
    @SerialName("start_time") val startTime: Long? = null,
    val cost: WhatsappReportCost? = null,
    @SerialName("end_time") val endTime: Long? = null,
    val interval: Long? = null,
    val countries: List<WhatsappReportCountry>? = null,
    val time: Map<String, WhatsappReportTimeEntry>? = null
)

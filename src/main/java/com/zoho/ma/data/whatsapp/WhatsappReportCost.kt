/*
 * Holds a cost amount and its currency; each stays null when missing from the input.
 */
package com.zoho.ma.data.whatsapp

import kotlinx.serialization.Serializable

@Serializable
data class WhatsappReportCost(
    val currency: String? = null,
    val value: Double? = null,
)

/*
 * Decodes an estimated count with its count_json object; both keys must appear, since neither has
 * a default.
 */
package com.zoho.ma.data.whatsapp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WhatsappEstimatedCountResponse(
    @SerialName("count_json") val countJson: WhatsappCountJson,
    @SerialName("estimated_count") val estimatedCount: Long
)

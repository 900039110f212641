/*
 * Decodes a lead statistics reply with kotlinx.serialization, renaming the snake_case status keys;
 * segment, topic and list keep their names.
 */
package com.zoho.ma.data.contactdetail.stats

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LeadStatsResponse(
    @SerialName("status_message") val statusMessage: String,
    @SerialName("status_code") val statusCode: Long,
    val segment: Int,
    val topic: Int,
    val list: Int,
)

/*
 * Decodes read, replied and clicked message timings from JSON.
 */
package com.zoho.ma.data.whatsapp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any key is missing.
 */
@Serializable
data class MessageStats(
    @SerialName("is_hour_wise_report")
    val isHourWiseReport: Boolean,
    val read: List<MessageTime>,
    val replied: List<MessageTime>,
    val clicked: List<MessageTime>
)

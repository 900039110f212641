package com.zoho.ma.data.sms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a single click history entry.
 * The optional day/hour strings may be absent in the serialized form.
 */
@Serializable
data class ClickHistory(
    @SerialName("click_by_day") val clickByDay: String? = null,
    @SerialName("click_by_hour") val clickByHour: String? = null,
    // Number of clicks recorded for this entry
    @SerialName("clicks_count") val clicksCount: Long,
    // Click time in milliseconds
    @SerialName("click_time_ms") val clickTimeMS: Long,
    @SerialName("click_date") val clickDate: String,
)

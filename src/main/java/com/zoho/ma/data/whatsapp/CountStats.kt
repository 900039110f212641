/*
 * Holds one set of message counts and their percentages, decoded by kotlinx.serialization from
 * JSON objects whose snake_case keys are mapped to properties through SerialName.
 */
package com.zoho.ma.data.whatsapp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so a key that is absent or explicitly null in
 * the JSON decodes to null instead of failing. Counts are Long, percentages are Double, and the
 * two cost fields stay as unparsed strings.
 */
@Serializable
data class CountStats(
    @SerialName("clicked_count") val clickedCount: Long? = null,
    @SerialName("unsubscribed_count") val unsubscribedCount: Long? = null,
    @SerialName("delivered_count_percentage") val deliveredCountPercentage: Double? = null,
    @SerialName("clicked_count_percentage") val clickedCountPercentage: Double? = null,
    @SerialName("click_cost") val clickCost: String? = null,
    @SerialName("lead_cost") val leadCost: String? = null,
    @SerialName("delivered_count") val deliveredCount: Long? = null,
    @SerialName("unsubscribed_count_percentage") val unsubscribedCountPercentage: Double? = null,
    @SerialName("failed_count") val failedCount: Long? = null,
    @SerialName("sent_count_percentage") val sentCountPercentage: Double? = null,
    @SerialName("replied_count_percentage") val repliedCountPercentage: Double? = null,
    @SerialName("sent_count") val sentCount: Long? = null,
    @SerialName("failed_count_percentage") val failedCountPercentage: Double? = null,
    @SerialName("replied_count") val repliedCount: Long? = null,
    @SerialName("read_count") val readCount: Long? = null,
    @SerialName("read_count_percentage") val readCountPercentage: Double? = null
)

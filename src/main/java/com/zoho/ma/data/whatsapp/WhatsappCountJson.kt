/*
 * Holds a WhatsApp audience count response decoded with kotlinx.serialization, mapping snake_case
 * JSON keys onto Kotlin properties.
 */
package com.zoho.ma.data.whatsapp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from the JSON take that value; fetchStatus
 * defaults to 4, so a response without fetch_status makes isFetchCompleted() return true, while
 * the exemption and mail policy flags are read as integers rather than booleans.
 */
@Serializable
data class WhatsappCountJson(
    @SerialName("refresh_status") val refreshStatus: Int = 0,
    @SerialName("is_exclude_unengaged_contacts") val isExcludeUnengagedContacts: Boolean = false,
    @SerialName("is_seg_unprocessed") val isSegUnprocessed: Boolean = false,
    @SerialName("exact_count_details") val exactCountDetails: WhatsappExactCountDetails = WhatsappExactCountDetails(),
    @SerialName("is_exemption_applied") val isExemptionApplied: Int = 0,
    @SerialName("is_mailpolicy_applied") val isMailpolicyApplied: Int = 0,
    @SerialName("is_exclude_engaged_contacts") val isExcludeEngagedContacts: Boolean = false,
    @SerialName("last_fetch_time") val lastFetchTime: String = "",
    @SerialName("map_to_topic") val mapToTopic: Boolean = false,
    @SerialName("fetch_status") val fetchStatus: Int = 4
) {
    // A fetch status of 4 marks a completed fetch
    fun isFetchCompleted(): Boolean = fetchStatus == 4
}

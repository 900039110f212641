/*
 * Serializable count response that keeps the required exact_count_details as an untyped
 * JsonElement, plus a fetch status and the is_seg_unprocessed flag, which is false by default.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class CountJson(
    @SerialName("exact_count_details")
    val exactCountDetails: JsonElement,
    @SerialName("fetch_status")
    val fetchStatus: Int = FETCH_STATUS_COMPLETED,
    @SerialName("is_seg_unprocessed")
    val isSegUnprocessed: Boolean = false
) {

    /**
     * A missing fetch_status decodes to 4, so it reads as completed.
     */
    fun isFetchCompleted(): Boolean = fetchStatus == FETCH_STATUS_COMPLETED

    companion object {
        const val FETCH_STATUS_COMPLETED = 4
    }
}

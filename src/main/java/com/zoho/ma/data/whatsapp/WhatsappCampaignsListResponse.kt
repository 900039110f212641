/*
 * Holds one page of WhatsApp campaigns decoded by kotlinx.serialization, with SerialName mapping
 * snake_case keys onto properties, plus SortBy keys for ordering.
 */
package com.zoho.ma.data.whatsapp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WhatsappCampaignsListResponse(
    @SerialName("from_index")
    val fromIndex: Long,
    @SerialName("status_message")
    val statusMessage: String,
    @SerialName("status_code")
    val statusCode: Long,
    @SerialName("total_count")
    val totalCount: Long,
    val limit: Long,
    @SerialName("whatsapp_campaign")
    val whatsappCampaign: List<WhatsappCampaignResponse>,
    val page: Long
) {
    /**
     * Each constant holds its sort key string in value, which can differ from the constant's own
     * name.
     */
    enum class SortBy(val value: String) {
        NAME("whatsapp_campaign_name"),
        DELIVERED_COUNT("delivered_count"),
        CLICKED_COUNT("clicked_count"),
        READ_COUNT("read_count"),
        CREATED_TIME(""),
    }
}

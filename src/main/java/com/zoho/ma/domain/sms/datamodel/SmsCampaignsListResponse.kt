/*
 * Describes a deserialized page of SMS campaigns: the overall count plus the campaign list, each
 * read from its snake_case JSON key.
 */
package com.zoho.ma.domain.sms.datamodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SmsCampaignsListResponse(
    @SerialName("total_sms_campaigns_count") val totalSMSCampaignsCount: Long,
    @SerialName("sms_campaigns") val smsCampaigns: List<SMSCampaign>
) {
    /**
     * Each sort option carries a snake_case string in value, following the same naming as the
     * serialized keys above.
     */
    enum class SortBy(val value: String) {
        NAME("sms_campaign_name"),
        DELIVERED_COUNT("delivered_count"),
        CLICKED_COUNT("clicked_count"),
        CREATED_TIME("created_time")
    }
}

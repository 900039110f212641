/*
 * Decodes delivery_reports into UserAgentStatsDataModel rows together with a total count.
 */
package com.zoho.ma.data.campaignsV3.responsemodel

import com.zoho.ma.domain.campaignV3.model.UserAgentStatsDataModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The total_count value decodes as a string, not a number.
 */
@Serializable
data class DeliveryStatsResponse(
    @SerialName("delivery_reports")
    val deliveryReport: List<UserAgentStatsDataModel>,
    @SerialName("total_count")
    val totalCount: String
)

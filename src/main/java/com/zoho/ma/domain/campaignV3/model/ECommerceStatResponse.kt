/*
 * Wraps the statistics object that a JSON body carries under the key ecommerce_stats_data.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class ECommerceStatResponse(
    @SerialName("ecommerce_stats_data")
    val ecommerceStatsData: EcommerceStatData
)

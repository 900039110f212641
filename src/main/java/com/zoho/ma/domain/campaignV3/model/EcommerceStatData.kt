/*
 * Carries e-commerce summary figures, every one typed as a string rather than a number.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EcommerceStatData (
    @SerialName("orders_percentage")
    val ordersPercentage: String,
    val visits: String,
    val revenue: String,
    @SerialName("avg_revenue")
    val avgRevenue: String,
    val orders: String
)

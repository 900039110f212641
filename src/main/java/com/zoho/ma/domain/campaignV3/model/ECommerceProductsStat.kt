/*
 * Holds one product's statistics, with revenue and units kept as strings and a separately supplied
 * formatted revenue beside them.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class ECommerceProductsStat(
    val revenue: String,
    @SerialName("formatted_revenue")
    val formattedRevenue: String,
    val units: String,
    @SerialName("product_name")
    val productName: String)

/*
 * Decodes the ecommerce_products_stats JSON array into a list of per-product statistics; a missing
 * key fails decoding, since the field has no default.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class ECommerceProductStatResponse (
    @SerialName("ecommerce_products_stats")
    val ecommerceProductStat: List<ECommerceProductsStat>)

/*
 * Wraps the conversion statistics object that a JSON body carries under the key
 * ecommerce_conversion_stats.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class ECommerceConversionStatResponse (
    @SerialName("ecommerce_conversion_stats")
    val ecommerceConversionStats: ECommerceConversionStat
)

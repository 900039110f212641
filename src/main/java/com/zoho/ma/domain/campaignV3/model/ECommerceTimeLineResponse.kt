/*
 * Wraps the e-commerce over-time statistics found under the JSON key ecommerce_overtime_stats.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ECommerceTimeLineResponse (
    @SerialName("ecommerce_overtime_stats")
    val ecommerceTimeLineStat: ECommerceTimeLineStat
)

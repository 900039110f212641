/*
 * Wraps the e-commerce sales block, read from the JSON key ecommerce_sales, which must be present.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EcommerceSalesPerformanceResponse(
    @SerialName("ecommerce_sales") val ecommerceSales: EcommerceSalesResponse,
)

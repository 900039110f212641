/*
 * Decodes one e-commerce conversion figure; trendPercentage reads the JSON key trend_percentage,
 * and the other properties use their own names as keys.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EcommerceConversionDataResponse(
    @SerialName("trend_percentage") val trendPercentage: Int,
    val field: String,
    val sign: String,
    val value: Double
)

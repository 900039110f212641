/*
 * Holds a decoded next-stage conversion entry; JSON key conversion_value maps to conversionValue,
 * and all three strings are required.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NextStageConversionResponse(
    val sign: String,
    @SerialName("conversion_value")
    val conversionValue: String,
    val value: String
)

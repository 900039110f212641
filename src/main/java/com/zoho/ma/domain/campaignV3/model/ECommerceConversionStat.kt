/*
 * Carries e-commerce conversion chart points together with the total number sent, decoded from
 * snake_case JSON keys.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ECommerceConversionStat(
    @SerialName("chart_data") val chartData: List<ConversionChartData>,
    @SerialName("total_sent") val totalSent: Long
)

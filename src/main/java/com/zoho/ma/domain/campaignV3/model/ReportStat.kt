/*
 * Deserializes one report status row; the percentage arrives and stays a string, not a number.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReportStat(
    @SerialName("status") val name: String,
    @SerialName("status_count") val count: Int,
    @SerialName("status_percentage") val percentage: String
)

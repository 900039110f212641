/*
 * Decodes one email statistic; name and percentage are required, while trend and count fall back
 * to null when their keys are absent.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DashboardEmailStatDetailResponse(
    @SerialName("trend") val trend: String?=null,
    @SerialName("percentage") val percentage: Double,
    @SerialName("name") val name: String,
    @SerialName("count") val count: Int?=null
)

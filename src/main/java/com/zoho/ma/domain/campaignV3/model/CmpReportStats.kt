/*
 * Serializable opens and clicks counts under snake_case JSON keys; each defaults to zero when
 * missing.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CmpReportStats(
    @SerialName("opens_count")
    val opensCount: Int = 0,
    @SerialName("clicks_count")
    val clicksCount: Int = 0
)

/*
 * Deserializes a status with its count kept as text; a missing status_count defaults to "0".
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Reports(
    @SerialName("status_count") val statusCount: String = "0",
    @SerialName("status") val status: String
)

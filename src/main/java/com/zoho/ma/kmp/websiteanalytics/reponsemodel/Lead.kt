/*
 * Describes one lead-count entry for kotlinx.serialization; every key must be present because no
 * property has a default, though values may be null.
 */
package com.zoho.ma.kmp.websiteanalytics.reponsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Lead(
    @SerialName("count_status") val countStatus: Long?,
    @SerialName("count_percentage") val countPercentage: String?,
    @SerialName("lead_count") val leadCount: Long?
)

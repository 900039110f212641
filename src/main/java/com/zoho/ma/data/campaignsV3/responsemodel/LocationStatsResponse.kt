/*
 * Decodes the country_reports JSON array straight into domain LocationStats, with total_count kept
 * as a String.
 */
package com.zoho.ma.data.campaignsV3.responsemodel

import com.zoho.ma.domain.campaignV3.model.LocationStats
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LocationStatsResponse(
    @SerialName("country_reports") val locationStats: List<LocationStats>,
    @SerialName("total_count") val totalCount: String,
)

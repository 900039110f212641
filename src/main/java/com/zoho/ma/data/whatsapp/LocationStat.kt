/*
 * Serializable click count for one country, mapped from snake_case JSON keys; any field may be
 * null.
 */
package com.zoho.ma.data.whatsapp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LocationStat(
    @SerialName("country_code") val countryCode: String?,
    @SerialName("country_name") val countryName: String?,
    @SerialName("clicks_count") val clicksCount: Long?
)

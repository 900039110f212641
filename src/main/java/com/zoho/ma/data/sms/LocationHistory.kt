/*
 * Holds one country's code, name and click count decoded from JSON; any of the three may be null.
 */
package com.zoho.ma.data.sms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LocationHistory(
    @SerialName("country_code")
    val countryCode: String?,
    @SerialName("country_name")
    val countryName: String?,
    @SerialName("clicks_count")
    val clicksCount: Long?,
)

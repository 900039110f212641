/*
 * Holds one country's open and click counts; every field may decode as JSON null.
 */
package com.zoho.ma.data.campaignsV3.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CountryStat(
    @SerialName("country_code")
    val countryCode: String?,
    val country: String?,
    val opens: Int?,
    val clicks: Int?
)

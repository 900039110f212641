/*
 * Holds one country's open and click counts from JSON; each field defaults to null when its key is
 * absent.
 */
package com.zoho.ma.data.list.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GroupReportCountry(
    @SerialName("country_code")
    val countryCode: String? = null,
    val country: String? = null,
    val clicks: Long? = null,
    val opens: Long? = null,
)

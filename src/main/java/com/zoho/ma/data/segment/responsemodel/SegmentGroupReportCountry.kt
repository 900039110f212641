/*
 * Holds one country's click and open counts in a segment group report; the JSON key country_code
 * fills countryCode, and any absent field stays null.
 */
package com.zoho.ma.data.segment.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SegmentGroupReportCountry(
    @SerialName("country_code")
    val countryCode: String? = null,
    val country: String? = null,
    val clicks: Long? = null,
    val opens: Long? = null,
)

/*
 * Decodes a payload whose integer "breach_status" key is required, so decoding fails without it.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DashboardLicenseBreachDetailsResponse(
    @SerialName("breach_status")
    val breachStatus: Int,
)

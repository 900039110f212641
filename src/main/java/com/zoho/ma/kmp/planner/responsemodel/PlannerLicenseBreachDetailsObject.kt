/*
 * Decodes license breach details that carry only an integer breach_status, which must be present.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlannerLicenseBreachDetailsObject(
    @SerialName("breach_status")
    val breachStatus: Int,
)

/*
 * Holds the license breach status read from JSON key breach_status; null when absent.
 */
package com.zoho.ma.data.sms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LicenseBreachDetails(
    @SerialName("breach_status")
    val breachStatus: Long? = null
)

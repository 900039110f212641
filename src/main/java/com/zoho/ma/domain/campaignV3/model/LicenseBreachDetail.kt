/*
 * Holds license usage counts decoded from snake_case JSON keys.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only breach_status is required when decoding; each of the four counts falls back to 0 when its
 * key is missing.
 */
@Serializable

data class LicenseBreachDetail(
    @SerialName("breach_status") val breachStatus : Int,
    @SerialName("remaining_count") val remainingCount : Long = 0,
    @SerialName("current_count")val currentCount : Long = 0,
    @SerialName("purchased_count")val purchasedCount : Long = 0,
    @SerialName("breached_count")val breachedCount : Long = 0
)

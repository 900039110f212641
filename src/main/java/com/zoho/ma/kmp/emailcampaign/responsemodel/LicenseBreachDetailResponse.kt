/*
 * Carries license breach counts decoded from JSON.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LicenseBreachDetailResponse(
    @SerialName("breach_status")
    val breachStatus: Int,
    @SerialName("remaining_count")
    val remainingCount: Long = 0,
    @SerialName("current_count")
    val currentCount: Long = 0,
    @SerialName("purchased_count")
    val purchasedCount: Long = 0,
    @SerialName("breached_count")
    val breachedCount: Long = 0,
)

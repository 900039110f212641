/*
 * Maps a snake_case JSON license-breach payload onto Kotlin properties, where only breach_status
 * must be present.
 */
package com.zoho.ma.kmp.common.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LicenseBreachResponseObject(
    @SerialName("breach_status")
    val breachStatus: Long,
    @SerialName("remaining_count")
    val remainingCount: Long? = null,
    @SerialName("current_count")
    val currentCount: Long? = null,
    @SerialName("purchased_count")
    val purchasedCount: Long? = null,
    @SerialName("breached_count")
    val breachedCount: Long? = null
)

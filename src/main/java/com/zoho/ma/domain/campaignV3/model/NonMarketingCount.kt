/*
 * Models a non-marketing count record decoded from snake_case JSON keys, with its counts carried
 * as strings.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding throws if any of the six keys is missing.
 */
@Serializable
data class NonMarketingCount
    (
    val id: String,
    @SerialName("license_breach_details") val licenseBreachDetail: String,
    @SerialName("exclude_enabled") val excludeEnabled: Boolean,
    @SerialName("nonmarketing_count") val nonMarketingCount: String,
    @SerialName("nonmarketing_exclude_count") val nonMarketingExcludeCount: String,
    @SerialName("nonmarketing_limit_exempt_count") val nonMarketingLimitExcludeCount: String
)

/*
 * Carries recipient counts decoded from snake_case JSON keys; the counts stay strings, and only
 * the exclude flag is a Boolean.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default value, so decoding fails if any of the six keys is missing.
 */
@Serializable
data class AllRecipientCount(
    val id: String,

    @SerialName("license_breach_details")
    val licenseBreachDetail: String,

    @SerialName("exclude_enabled")
    val excludeEnabled: Boolean,

    @SerialName("all_recipient_count")
    val allRecipientCount: String,

    @SerialName("all_recipient_exclude_count")
    val allRecipientExcludeCount: String,

    @SerialName("all_recipient_limit_exempt_count")
    val allRecipientLimitExemptCount: String
)

/*
 * Carries seven Long counters, one per category named in its snake_case JSON keys, decoded via
 * kotlinx.serialization.
 */
package com.zoho.ma.data.sms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every counter defaults to 0L, so a payload that omits a key still decodes and reports that
 * category as zero.
 */
@Serializable
data class SmsExcludedCountDetails(
    @SerialName("unsubscribed_count") val unsubscribedCount: Long = 0L,
    @SerialName("empty_count") val emptyCount: Long = 0L,
    @SerialName("exclude_criteria_count") val excludeCriteriaCount: Long = 0L,
    @SerialName("engaged_count") val engagedCount: Long = 0L,
    @SerialName("nonmarketing_count") val nonMarketingCount: Long = 0L,
    @SerialName("invalid_count") val invalidCount: Long = 0L,
    @SerialName("unengaged_count") val unengagedCount: Long = 0L
)

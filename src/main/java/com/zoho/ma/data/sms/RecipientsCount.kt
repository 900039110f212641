/*
 * Holds recipient tallies decoded by kotlinx.serialization from snake_case JSON keys, and lets
 * callers check whether any tally arrived at all.
 */
package com.zoho.ma.data.sms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every count is nullable and defaults to null, so an object that lacks some or all of the keys
 * still decodes, and a missing count stays null rather than becoming zero.
 */
@Serializable
data class RecipientsCount(
    @SerialName("duplicate_count")
    val duplicateCount: Long? = null,

    @SerialName("unsubscribed_count")
    val unsubscribedCount: Long? = null,

    @SerialName("empty_count")
    val emptyCount: Long? = null,

    @SerialName("excluded_count")
    val excludedCount: Long? = null,

    @SerialName("qualified_count")
    val qualifiedCount: Long? = null,

    @SerialName("unsupported_count")
    val unsupportedCount: Long? = null,

    @SerialName("invalid_count")
    val invalidCount: Long? = null,

    @SerialName("non_marketing_count")
    val nonMarketingCount: Long? = null,

    @SerialName("active_count")
    val activeCount: Long? = null,

    @SerialName("unconfigured_count")
    val unconfiguredCount: Long? = null

) {
    /**
     * True only when all ten counts are null; a count of 0 is present, so {"qualified_count":0}
     * gives false.
     */
    fun isNull(): Boolean {
        return duplicateCount == null &&
                unsubscribedCount == null &&
                emptyCount == null &&
                excludedCount == null &&
                qualifiedCount == null &&
                unsupportedCount == null &&
                invalidCount == null &&
                nonMarketingCount == null &&
                activeCount == null &&
                unconfiguredCount == null
    }
}

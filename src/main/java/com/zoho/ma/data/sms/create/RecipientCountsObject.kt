/*
 * Holds recipient counts decoded from JSON, with each snake_case key mapped by SerialName to a
 * camelCase Long property.
 */
package com.zoho.ma.data.sms.create

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every count except unconfigured_count is required, so decoding fails if one is missing;
 * unconfigured_count defaults to null.
 */
@Serializable
data class RecipientCountsObject(
    @SerialName("duplicate_count") val duplicateCount: Long,
    @SerialName("unsubscribed_count") val unsubscribedCount: Long,
    @SerialName("empty_count") val emptyCount: Long,
    @SerialName("excluded_count") val excludedCount: Long,
    @SerialName("qualified_count") val qualifiedCount: Long,
    @SerialName("invalid_count") val invalidCount: Long,
    @SerialName("non_marketing_count") val nonMarketingCount: Long,
    @SerialName("active_count") val activeCount: Long,
    @SerialName("unconfigured_count") val unConfiguredCount: Long? = null,
)

/*
 * Carries recipient counts decoded from JSON, one nullable Long per snake_case category key.
 */
package com.zoho.ma.data.whatsapp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default Json settings each key must be present, though its
 * value may be null.
 */
@Serializable
data class RecipientCountsObject(
    @SerialName("duplicate_count")
    val duplicateCount: Long?,
    @SerialName("empty_count")
    val emptyCount: Long?,
    @SerialName("excluded_count")
    val excludedCount: Long?,
    @SerialName("qualified_count")
    val qualifiedCount: Long?,
    @SerialName("invalid_count")
    val invalidCount: Long?,
    @SerialName("non_marketing_count")
    val nonMarketingCount: Long?,
    @SerialName("active_count")
    val activeCount: Long?
)

package com.zoho.apptics.analytics.internal.api

/**
 * matchedValue defaults to null when no domain or pattern matched.
 */
data class DomainFilterResult(
    val shouldTrack: Boolean,
    val reason: DomainFilterReason,
    val matchedValue: String? = null
)

package com.zoho.apptics.analytics.internal.api

/**
 * matchedPattern defaults to null when no pattern is supplied.
 */
data class DomainFilterResult(
    val isAllowed: Boolean,
    val reason: DomainFilterReason,
    val matchedPattern: String? = null
)

/*
 * Holds the outcome of normalizing a URL: its parts, rewritten path, and whether and why it was
 * ignored.
 */
package com.zoho.apptics.analytics.internal.api

data class NormalizedEndpoint(

    val scheme: String?,

    val hostname: String?,

    val port: Int?,

    val normalizedPath: String,

    val method: String? = null,

    val isIgnored: Boolean = false,

    val ignoreReason: String? = null

)

package com.zoho.apptics.analytics.internal.api

/** A tracked call's URL split into its parts (EndpointNormalizer.parseUrl). */
internal data class ParsedUrl(
    val scheme: String?,
    val hostname: String?,
    val port: Int?,
    val path: String,
    val query: String?
) {
    /** The endpoint as it is not tracked, with the reason. */
    fun toIgnored(reason: String) = NormalizedEndpoint(
        scheme = scheme, hostname = hostname, port = port, normalizedPath = path,
        isIgnored = true, ignoreReason = reason
    )

    /** The endpoint with its normalized path and (grouped) host. */
    fun toResult(normalizedPath: String, normalizedHostname: String?) = NormalizedEndpoint(
        scheme = scheme, hostname = normalizedHostname, port = port, normalizedPath = normalizedPath
    )
}

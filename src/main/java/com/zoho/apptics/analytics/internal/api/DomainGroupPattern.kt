/*
 * Matches a hostname equal to the prefix minus a trailing dot, or starting with it plus a dot.
 */
package com.zoho.apptics.analytics.internal.api

internal data class DomainGroupPattern(
    val prefix: String,
    val groupedName: String
) {
    fun matches(hostname: String): Boolean {
        val pattern = prefix.removeSuffix(".")
        return hostname.startsWith("$pattern.") || hostname == pattern
    }
}

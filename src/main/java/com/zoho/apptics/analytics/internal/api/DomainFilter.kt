/*
 * Decides whether a host should be tracked, using the rules held in a read-only
 * `DomainFilterConfig`. `checkDomain` first normalizes the host and works out its TLD. It then
 * runs the private checks in a fixed order. Each check returns a result to decide the case, or
 * null to pass it to the next check, and the first non-null result wins. If no check decides, the
 * host is allowed with `DEFAULT_ALLOW`.
 */
package com.zoho.apptics.analytics.internal.api

/**
 * Centralized domain filtering engine.
 * Supports exact matches, subdomain matching, and TLD filtering.
 */
class DomainFilter(private val config: DomainFilterConfig) {
    /**
     * Checks allowed domains (highest precedence).
     */
    private fun checkAllowOnlyDomains(host: String): DomainFilterResult? {
        // An empty allow list passes the case on; a non-empty one always decides, allowing or
        // rejecting, so no later check runs.
        if (config.allowOnlyDomains.isEmpty()) return null

        // Matches the domain itself or any subdomain. "api.example.com" ends with ".example.com",
        // while the added dot keeps "badexample.com" from matching.
        val allowlistDomain = config.allowOnlyDomains.firstOrNull { allowedDomain ->
            host.equals(allowedDomain, ignoreCase = true) || host.endsWith(".$allowedDomain", ignoreCase = true)
        }

        return if (allowlistDomain != null) {
            DomainFilterResult(true, DomainFilterReason.ALLOWED_DOMAIN, allowlistDomain)
        } else {
            DomainFilterResult(false, DomainFilterReason.NOT_IN_ALLOW_LIST)
        }
    }

    /**
     * Checks allowed TLDs.
     * Filters out domains not in the allow list.
     */
    private fun checkAllowOnlyTLDs(tld: String?): DomainFilterResult? {
        // A host with no dot has a null TLD and passes the case on. The lookup is plain
        // `contains`, so an entry must equal what `extractTld` gives, such as ".com".
        if (config.allowOnlyTLDs.isEmpty() || tld == null) return null

        return if (config.allowOnlyTLDs.contains(tld)) {
            DomainFilterResult(true, DomainFilterReason.ALLOWED_TLD, tld)
        } else {
            DomainFilterResult(false, DomainFilterReason.NOT_IN_ALLOW_TLD_LIST, tld)
        }
    }

    /**
     * Checks ignored domains.
     */
    private fun checkIgnoredDomains(host: String): DomainFilterResult? {
        val ignoredDomain = config.ignoredDomains.firstOrNull { ignored ->
            host.equals(ignored, ignoreCase = true) || host.endsWith(".$ignored", ignoreCase = true)
        }

        return if (ignoredDomain != null) {
            DomainFilterResult(
                shouldTrack = false,
                reason = DomainFilterReason.IGNORED_DOMAIN_EXACT,
                matchedValue = ignoredDomain
            )
        } else null
    }

    /**
     * Checks ignored domain prefixes.
     */
    private fun checkIgnoredPrefixes(host: String): DomainFilterResult? {
        // There is no dot boundary, so prefix "ads" matches "ads.google.com" and also
        // "adserver.com".
        val prefix = config.ignoredDomainPrefixes.firstOrNull { prefix ->
            host.startsWith(prefix, ignoreCase = true)
        }

        return if (prefix != null) {
            DomainFilterResult(
                shouldTrack = false,
                reason = DomainFilterReason.IGNORED_DOMAIN_PREFIX,
                matchedValue = prefix
            )
        } else null
    }

    /**
     * Checks ignored domain suffixes.
     */
    private fun checkIgnoredSuffixes(host: String): DomainFilterResult? {
        // The suffix is used as given, with no dot added, so ".fake.com" matches "a.fake.com" but
        // not "fake.com".
        val suffix = config.ignoredDomainSuffixes.firstOrNull { suffix ->
            host.equals(suffix, ignoreCase = true) || host.endsWith(suffix, ignoreCase = true)
        }

        return if (suffix != null) {
            DomainFilterResult(
                shouldTrack = false,
                reason = DomainFilterReason.IGNORED_DOMAIN_SUFFIX,
                matchedValue = suffix
            )
        } else null
    }

    /**
     * Checks ignored Top-Level Domains.
     */
    private fun checkIgnoredTLDs(tld: String?): DomainFilterResult? {
        if (tld == null) return null

        val ignoredTld = if (config.ignoredTLDs.contains(tld)) {
            DomainFilterResult(
                shouldTrack = false,
                reason = DomainFilterReason.IGNORED_TLD,
                matchedValue = tld
            )
        } else null

        return ignoredTld
    }

    /**
     * Helper to extract TLD (Top-Level Domain) from host.
     * "chat.com" -> ".com"
     * "api.example.com" -> ".com"
     * "localhost" -> null
     */
    private fun extractTld(host: String): String? {
        return if (host.contains('.')) {
            // "api.example.com" gives "com" and then ".com". `checkDomain` has already trimmed the
            // dots from both ends.
            val parts = host.substringAfterLast('.', "")
            if (parts.isNotEmpty()) ".$parts" else null
        } else null
    }

    /**
     * Main domain checking method.
     */
    fun checkDomain(host: String?): DomainFilterResult {
        // Validate input
        if (host.isNullOrBlank()) {
            // A missing or blank host is allowed, not rejected.
            return DomainFilterResult(true, DomainFilterReason.NO_HOSTNAME)
        }

        // Normalize host
        val normalizedHost = host.lowercase().trim().trim('.')
        val tld = extractTld(normalizedHost)

        // Apply all checks in order of precedence
        return checkAllowOnlyDomains(normalizedHost)
            ?: checkAllowOnlyTLDs(tld)
            ?: checkIgnoredDomains(normalizedHost)
            ?: checkIgnoredTLDs(tld)
            ?: checkIgnoredPrefixes(normalizedHost)
            ?: checkIgnoredSuffixes(normalizedHost)
            ?: DomainFilterResult(true, DomainFilterReason.DEFAULT_ALLOW)
    }
}

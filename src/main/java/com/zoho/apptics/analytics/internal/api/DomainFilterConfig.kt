/*
 * Holds domain, prefix, suffix and TLD sets for domain filtering. Its Builder lowercases and trims
 * each added entry, and copies its mutable sets on build, so later builder calls don't change a
 * built config.
 */
package com.zoho.apptics.analytics.internal.api

data class DomainFilterConfig(
    val ignoredDomains: Set<String> = emptySet(),
    val ignoredDomainPrefixes: Set<String> = emptySet(),
    val ignoredDomainSuffixes: Set<String> = emptySet(),
    val allowOnlyDomains: Set<String> = emptySet(),
    val allowOnlyTLDs: Set<String> = emptySet(),
    val ignoredTLDs: Set<String> = emptySet()
) {
    companion object {
        /**
         * All six sets are empty.
         */
        val DEFAULT = DomainFilterConfig()
    }

    class Builder {
        private val ignoredDomains = mutableSetOf<String>()
        private val ignoredDomainPrefixes = mutableSetOf<String>()
        private val ignoredDomainSuffixes = mutableSetOf<String>()
        private val allowOnlyDomains = mutableSetOf<String>()
        private val allowOnlyTLDs = mutableSetOf<String>()
        private val ignoredTLDs = mutableSetOf<String>()

        /**
         * Called after lowercasing and trimming: "com" becomes ".com" and ".com" stays. "..com" is
         * kept as given, since only the first character is checked.
         */
        private fun ensureDotPrefix(tld: String): String {
            return if (tld.startsWith(".")) tld else ".$tld"
        }


        /**
         * Lowercases before trimming, so " .Example.COM. " becomes "example.com". Every leading
         * and trailing dot is removed, not just one.
         */
        private fun normalize(domain: String): String =
            domain.lowercase().trim().trim('.')


        // Suffixes are stored with a single leading dot, or empty if nothing is left.
        private fun normalizeSuffix(suffix: String): String =
            suffix.lowercase().trim().trim('.').removePrefix(".").let {
                if (it.isNotEmpty()) ".$it" else ""
            }

        fun allowOnlyDomains(vararg domains: String) = apply {
            // Repeated entries collapse in the set, so "A.com" and "a.com." add a single "a.com".
            allowOnlyDomains.addAll(domains.map { normalize(it) })
        }

        fun allowOnlyTLDs(vararg tlds: String) = apply {
            allowOnlyTLDs.addAll(tlds.map { ensureDotPrefix(it.lowercase().trim()) })
        }

        /**
         * Copies each set so the config does not share the builder's mutable state.
         */
        fun build(): DomainFilterConfig = DomainFilterConfig(
            ignoredDomains = ignoredDomains.toSet(),
            ignoredDomainPrefixes = ignoredDomainPrefixes.toSet(),
            ignoredDomainSuffixes = ignoredDomainSuffixes.toSet(),
            allowOnlyDomains = allowOnlyDomains.toSet(),
            allowOnlyTLDs = allowOnlyTLDs.toSet(),
            ignoredTLDs = ignoredTLDs.toSet()
        )

        fun ignoreDomainPrefixes(vararg prefixes: String) = apply {
            // Unlike domains, prefixes keep their dots, so "api." stays "api.".
            ignoredDomainPrefixes.addAll(prefixes.map { it.lowercase().trim() })
        }

        fun ignoreDomainSuffixes(vararg suffixes: String) = apply {
            ignoredDomainSuffixes.addAll(suffixes.map { normalizeSuffix(it) })
        }

        fun ignoreDomains(vararg domains: String) = apply {
            ignoredDomains.addAll(domains.map { normalize(it) })
        }


        fun ignoreTLDs(vararg tlds: String) = apply {
            // TLDs are not dot-trimmed, only given a leading dot, so " COM " is stored as ".com".
            ignoredTLDs.addAll(tlds.map { ensureDotPrefix(it.lowercase().trim()) })
        }


    }
}

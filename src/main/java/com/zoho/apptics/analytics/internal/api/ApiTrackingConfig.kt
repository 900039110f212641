package com.zoho.apptics.analytics.internal.api

/**
 * Single source of truth for API tracking configuration.
 * Contains both normalization patterns and domain filtering rules.
 *
 * Create using [Builder] for fluent configuration.
 */
class ApiTrackingConfig internal constructor(
    internal val dynamicPatterns: List<EndpointPattern>,
    internal val ignoredEndpoints: List<String>,
    internal val autoDetectionEnabled: Boolean,
    internal val preservedSegments: Set<String>,
    internal val domainFilterConfig: DomainFilterConfig,
    internal val domainGroups: List<String> = emptyList()
) {
    companion object {
        /**
         * Built lazily on first use from builder defaults: auto-detection on, with no patterns,
         * ignored endpoints, preserved segments, domain groups or domain rules.
         */
        val DEFAULT by lazy { Builder().build() }
    }

    /**
     * Builder for fluent API tracking configuration.
     */
    class Builder {
        private val dynamicPatterns = mutableListOf<EndpointPattern>()
        private val ignoredEndpoints = mutableListOf<String>()
        private var autoDetectionEnabled = true
        private val preservedSegments = mutableSetOf<String>()
        private var domainFilterBuilder = DomainFilterConfig.Builder()
        private val domainGroups = mutableListOf<String>()

        // ============ Normalization Configuration ============

        /**
         * Add custom regex patterns for dynamic segments.
         *
         * Example: `addPattern("""/api/v\d+""")` to match /api/v1, /api/v2, etc.
         *
         * @param pattern Regex pattern as string
         * @return Builder for chaining
         */
        fun addPattern(pattern: String): Builder {
            // Each pattern is converted when it is added, and the list keeps call order.
            dynamicPatterns.add(EndpointPattern.from(pattern))
            return this
        }

        /**
         * Add multiple patterns at once.
         *
         * @param patterns Array of regex patterns
         * @return Builder for chaining
         */
        fun addPatterns(vararg patterns: String): Builder {
            patterns.forEach { addPattern(it) }
            return this
        }

        /**
         * Specify endpoints to ignore/filter out from tracking.
         *
         * @param endpoints Endpoints to ignore
         * @return Builder for chaining
         */
        fun ignoreEndpoint(vararg endpoints: String): Builder {
            // Kept as a list, so duplicates and call order are retained.
            ignoredEndpoints.addAll(endpoints)
            return this
        }

        /**
         * Enable or disable automatic dynamic segment detection.
         *
         * Default: true
         *
         * @param autoDetectionEnabled true to enable auto-detection
         * @return Builder for chaining
         */
        fun autoDetection(autoDetectionEnabled: Boolean): Builder {
            this.autoDetectionEnabled = autoDetectionEnabled
            return this
        }

        /**
         * Preserve specific segments during normalization.
         * Useful for semantic identifiers that should not be replaced.
         *
         * Example: preserveSegments("status", "type", "category")
         *
         * @param segments Segments to preserve
         * @return Builder for chaining
         */
        fun preserveSegments(vararg segments: String): Builder {
            // Stored in a set, so repeated segments collapse to one entry.
            preservedSegments.addAll(segments)
            return this
        }

        // ============ Domain Groups ============

        /**
         * Add multiple domain grouping patterns at once.
         *
         * @param patterns Array of domain grouping patterns
         * @return Builder for chaining
         */
        fun groupDomains(vararg patterns: String): Builder {
            // Stored as plain strings in call order, with no validation here.
            domainGroups.addAll(patterns)
            return this
        }

        // ============ Domain Filter Configuration ============

        /**
         * Allow tracking only these specific domains. When set, any domain that doesn't
         * match these specifications (exact domain or subdomain) will be rejected.
         *
         * @param domains parent domains that are permitted for tracking
         * @return Builder for chaining
         */
        fun allowOnlyDomains(vararg domains: String): Builder {
            // All domain rules are handed to the nested filter builder. They reach the config only
            // through domainFilterConfig at build time.
            domainFilterBuilder.allowOnlyDomains(*domains)
            return this
        }

        /**
         * Allow tracking only these specific Top-Level Domains.
         * When set, any domain that doesn't match these TLDs will be rejected.
         *
         * Example: `.com`
         *
         * @param tlds Array of TLDs with a leading '.'
         * @return Builder for chaining
         */
        fun allowOnlyTLDs(vararg tlds: String): Builder {
            // Entries are later compared by exact string equality against a lowercase TLD with a
            // leading dot, such as ".com". "com" or ".COM" would never match.
            domainFilterBuilder.allowOnlyTLDs(*tlds)
            return this
        }

        /**
         * Ignore specific domains and their subdomains.
         * If "example.com" is ignored, "kb.example.com" is also ignored.
         *
         * Example: `.ignoreDomains("doubleclick.net", "google-analytics.com")`
         *
         * @param domains Domains to ignore
         * @return Builder for chaining
         */
        fun ignoreDomains(vararg domains: String): Builder {
            domainFilterBuilder.ignoreDomains(*domains)
            return this
        }

        /**
         * Ignore all domains and subdomains under these prefixes.
         * Example: "ads" ignores ads.google.com, ads.facebook.com
         *
         * @param prefixes Domain prefixes to ignore
         * @return Builder for chaining
         */
        fun ignoreDomainPrefixes(vararg prefixes: String): Builder {
            domainFilterBuilder.ignoreDomainPrefixes(*prefixes)
            return this
        }

        /**
         * Ignore domains that end with these suffixes.
         * Example: ".fake.com" matches random.fake.com, example.com.fake.com
         *
         * @param suffixes Domain suffixes to ignore
         * @return Builder for chaining
         */
        fun ignoreDomainSuffixes(vararg suffixes: String): Builder {
            domainFilterBuilder.ignoreDomainSuffixes(*suffixes)
            return this
        }

        /**
         * Ignore domains by TLD (Top-Level Domain).
         *
         * @param tlds TLDs to ignore
         * @return Builder for chaining
         */
        fun ignoreTLDs(vararg tlds: String): Builder {
            domainFilterBuilder.ignoreTLDs(*tlds)
            return this
        }

        /**
         * Build the immutable ApiTrackingConfig.
         */
        fun build(): ApiTrackingConfig {
            // Lists and the set are copied here, so later calls on this builder do not change a
            // config that was already built.
            return ApiTrackingConfig(
                dynamicPatterns = dynamicPatterns.toList(),
                ignoredEndpoints = ignoredEndpoints.toList(),
                autoDetectionEnabled = autoDetectionEnabled,
                preservedSegments = preservedSegments.toSet(),
                domainFilterConfig = domainFilterBuilder.build(),
                domainGroups = domainGroups.toList()
            )
        }
    }
}

/*
 * Turns a raw request URL into a NormalizedEndpoint. parseUrl splits the URL into scheme, host,
 * port, path and query. normalize then asks the domain filter and the ignore patterns whether to
 * drop it; otherwise it rewrites the path and maps the hostname to a domain group. Path rewriting
 * tries the configured dynamic patterns first, then falls back to per-segment detection that
 * replaces dynamic segments with "*". Ignore patterns and domain groups are compiled once, lazily,
 * from config on first use.
 */
package com.zoho.apptics.analytics.internal.api

class EndpointNormalizer (
    private val config: ApiTrackingConfig,
    private val segmentDetector: PathSegmentDetector = PathSegmentDetector(config),
    private val domainFilter: DomainFilter =  DomainFilter(config.domainFilterConfig)
) {

    companion object {
        private val PLACEHOLDER_REGEX = "\\{[^}]+\\}".toRegex()
        private const val WILDCARD = "*"
    }

    private val compiledIgnorePatterns by lazy {
        config.ignoredEndpoints.map { pattern ->

            val cleaned =
                pattern.removePrefix("/")
                    .removeSuffix("/")
                    .replace(PLACEHOLDER_REGEX, WILDCARD)

            when {
                cleaned.endsWith("**") -> {
                    val rest =
                        cleaned
                            .dropLast(2)
                            .removeSuffix("/")

                    CompiledPattern.Prefix(rest)
                }

                cleaned.contains(WILDCARD) -> {
                    CompiledPattern.Regex(
                        Regex(
                            cleaned.split(WILDCARD)
                                .joinToString("[^/]+") { Regex.escape(it) }
                        )
                    )
                }

                else -> {
                    CompiledPattern.Exact(cleaned)
                }
            }
        }
    }

    /**
     * A trailing ".*" or "*" is stripped to form the prefix, so "cdn.*" keeps "cdn". The full
     * entry is kept as well.
     */
    private val compiledDomainGroups by lazy {
        config.domainGroups.map { domainGroup ->
            val prefix = domainGroup.removeSuffix(".*").removeSuffix("*")
            DomainGroupPattern(prefix, domainGroup)
        }
    }


    /**
     * Null or empty hosts pass through unchanged. Otherwise the lowercased host is tried against
     * the groups in config order and the first match's grouped name wins. With no match, the
     * original host is returned, not the lowercased one.
     */
    private fun normalizeHostname(hostname: String?): String? {
        if (hostname.isNullOrEmpty()) return hostname

        val lower = hostname.lowercase()

        val match = compiledDomainGroups.firstOrNull { it.matches(lower) }

        return match?.groupedName ?: hostname
    }

    /**
     * Splits on the last colon, so "host:8080" gives ("host", 8080). A colon at index 0, or one
     * followed by text containing "]", keeps the whole string as host; "[::1]" stays intact. A
     * non-numeric port still cuts the host but yields a null port.
     */
    private fun parseHostPort(
        hostPort: String
    ): Pair<String, Int?> {

        val colonIndex =
            hostPort.lastIndexOf(":")

        return if (colonIndex > 0 &&
            // Prevent IPv6 breakage
            !hostPort.substring(colonIndex + 1).contains("]")) {

            val host =
                hostPort.substring(0, colonIndex)

            val port =
                hostPort.substring(colonIndex + 1)
                    .toIntOrNull()

            Pair(host, port)

        } else {
            Pair(hostPort, null)
        }
    }

    private fun parsePathOnly(url: String): ParsedUrl {

        val (path, query) =
            splitPathAndQuery(url)

        return ParsedUrl(
            scheme = null,
            hostname = null,
            port = null,
            path = path,
            query = query
        )
    }


    private fun parseUrl(url: String): ParsedUrl {

        if (url.startsWith("/"))
            return parsePathOnly(url)

        val schemeIndex =
            url.indexOf("://")

        val scheme =
            if (schemeIndex > 0)
                url.substring(0, schemeIndex)
            else null

        var working =
            if (schemeIndex > 0)
                url.substring(schemeIndex + 3)
            else url

        val pathStart =
            working.indexOfFirst { it == '/' || it == '?' }

        val hostPort =
            if (pathStart > 0)
                working.substring(0, pathStart)
            else working

        // When nothing follows a non-empty host, the path defaults to "/". A query directly after
        // the host gets "/" prepended, so "h?x" splits into path "/" and query "x".
        var path =
            if (pathStart > 0)
                working.substring(pathStart)
                    .let { if (it.startsWith("?")) "/$it" else it }
            else
                "/"

        val (hostnameRaw, port) =
            parseHostPort(hostPort)

        val (pathOnly, query) =
            splitPathAndQuery(path)

        return ParsedUrl(

            scheme = scheme,
            hostname =
                hostnameRaw.ifEmpty { null },
            port = port,
            path = pathOnly,
            query = query
        )
    }

    /**
     * Uses the same outer-slash trimming as the compiled patterns, so both sides compare in one
     * form.
     */
    private fun shouldIgnore(path: String): Boolean {
        val normalizedPath = path.removePrefix("/").removeSuffix("/")

        return compiledIgnorePatterns.any { pattern ->
            pattern.matches(normalizedPath)
        }
    }


    /**
     * Splits at the first "?". A bare "?" with nothing after it gives a null query, not an empty
     * one.
     */
    private fun splitPathAndQuery(url: String):
            Pair<String, String?> {

        val queryIndex = url.indexOf("?")

        return if (queryIndex >= 0) {
            val path =
                url.substring(0, queryIndex)
            val query =
                url.substring(queryIndex + 1)
                    .takeIf { it.isNotEmpty() }
            Pair(path, query)
        } else {
            Pair(url, null)
        }
    }

    /**
     * The domain check runs first, so a filtered domain reports "Domain filtered" even when its
     * path would also be ignored. The ignore check sees the raw parsed path, before normalization.
     */
    fun normalize(
        url: String
    ): NormalizedEndpoint {
        val parsed = parseUrl(url)

        val domainResult =
            domainFilter.checkDomain(parsed.hostname)

        if (!domainResult.shouldTrack) {
            return parsed.toIgnored("Domain filtered")
        }
        if (shouldIgnore(parsed.path))
            return parsed.toIgnored("Endpoint ignored")
        return parsed.toResult(
            normalizePath(parsed.path),
            normalizeHostname(parsed.hostname)
        )
    }

    fun normalizePath(path: String): String {
        // Only one trailing slash is removed. "" and "/" both normalize to "/", and "//" trims to
        // "/" and does too.
        val trimmed = path.trim().removeSuffix("/")
        if (trimmed.isEmpty() || trimmed == "/") return "/"
        val segments = trimmed.removePrefix("/").split("/")

        // STEP 1: Check developer-defined patterns (HIGHEST PRIORITY)
        val dynamicPatternResult =
            config.dynamicPatterns
                .firstNotNullOfOrNull {
                // Patterns are tried in config order, and the first one that matches the segments
                // wins.
                pattern ->
                pattern.matchAndNormalize(segments)
            }
        if (dynamicPatternResult != null)
            return dynamicPatternResult


        // STEP 2: Fallback auto detection
        if (!config.autoDetectionEnabled)
            // Without auto detection, the path is returned merely trimmed, with no segment
            // rewriting.
            return trimmed

        return "/" + segments.joinToString("/") { segment ->
            val detection =
                segmentDetector.detect(segment)

            if (detection.isDynamic)
                WILDCARD
            else
                segment
        }
    }

}

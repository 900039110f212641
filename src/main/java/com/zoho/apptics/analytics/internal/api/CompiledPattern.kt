/*
 * Three ways to test a path: `Prefix` by start, `Regex` by full match and `Exact` by equality;
 * callers hold any of them and simply call `matches`.
 */
package com.zoho.apptics.analytics.internal.api

/**
 * Pre-compiled pattern for efficient matching.
 */
internal sealed class CompiledPattern {
    abstract fun matches(path: String): Boolean

    class Prefix(private val prefix: String) : CompiledPattern() {
        override fun matches(path: String): Boolean = path.startsWith(prefix)
    }

    class Regex(private val regex: kotlin.text.Regex) : CompiledPattern() {
        /**
         * `matches` must cover the whole path, so a pattern that fits only part of it fails.
         */
        override fun matches(path: String): Boolean = regex.matches(path)
    }

    class Exact(private val pattern: String) : CompiledPattern() {
        override fun matches(path: String): Boolean = pattern == path
    }
}

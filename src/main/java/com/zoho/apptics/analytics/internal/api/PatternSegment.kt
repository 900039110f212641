package com.zoho.apptics.analytics.internal.api

/** One segment of a developer-defined endpoint pattern: fixed text, or a "{name}" placeholder. */
internal sealed class PatternSegment {
    data class Static(val value: String) : PatternSegment()
    data class Dynamic(val name: String) : PatternSegment()
}

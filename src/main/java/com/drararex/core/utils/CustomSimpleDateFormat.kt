/*
 * Formats and parses kotlinx Instants through a java.text.SimpleDateFormat. The timeZone property
 * is applied to the formatter at the start of each format or parse call, so a change takes effect
 * on the next call.
 */
package com.drararex.core.utils

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaZoneId
import java.text.SimpleDateFormat
import java.util.Date

class CustomSimpleDateFormat(pattern: String) {
    private lateinit var dateFormatter: SimpleDateFormat
    var timeZone: TimeZone = TimeZone.UTC

    init {
        applyPattern(pattern)
    }

    fun applyPattern(pattern: String) {
        try {
            dateFormatter = SimpleDateFormat(pattern)
        } catch (e: Exception) {
            Logger.error("Date Format", e.toString())
            // An invalid pattern is logged and replaced by this fallback pattern rather than
            // thrown.
            dateFormatter = SimpleDateFormat("YYYY")
        }
    }

    fun format(date: Instant): String {
        dateFormatter.timeZone = java.util.TimeZone.getTimeZone(timeZone.toJavaZoneId())
        return dateFormatter.format(Date(date.toEpochMilliseconds()))
    }

    fun parse(parseString: String): Instant? {
        dateFormatter.timeZone = java.util.TimeZone.getTimeZone(timeZone.toJavaZoneId())
        // SimpleDateFormat.parse throws ParseException on text it cannot read instead of returning
        // null.
        return dateFormatter.parse(parseString)?.let {
            Instant.fromEpochMilliseconds(it.time)
        }
    }

}

/*
 * Maps web-analytics date durations and visitor types to display labels, and parses stored enum
 * names back into values. The label maps are LinkedHashMaps, so they iterate in insertion order,
 * which gives callers a stable order for listing options.
 */
package com.zoho.ma.base

import android.content.Context

import com.zoho.ma.R
import com.zoho.ma.kmp.common.dateduration.DateDuration
import com.zoho.ma.kmp.websiteanalytics.constants.VisitorType

import java.util.LinkedHashMap

object WAHelper {
    /**
     * These labels are literal English strings, unlike getVisitors, which reads string resources.
     */
    fun getDateConstants(context: Context): LinkedHashMap<DateDuration, String> {
        return LinkedHashMap<DateDuration, String>().apply {
            put(DateDuration.TODAY, "Today")
            put(DateDuration.YESTERDAY, "Yesterday")
            put(DateDuration.LAST_SEVEN_DAYS, "Last 7 Days")
            put(DateDuration.LAST_FOURTEEN_DAYS, "Last 14 Days")
            put(DateDuration.LAST_TWENTY_EIGHT_DAYS, "Last 28 Days")
            put(DateDuration.LAST_MONTH, "Last month")
            put(DateDuration.THIS_MONTH, "This month")
            put(DateDuration.LAST_THREE_MONTHS, "Last 3 months")
            put(DateDuration.LAST_SIX_MONTHS, "Last 6 months")
            put(DateDuration.THIS_YEAR, "This Year")
            put(DateDuration.LAST_YEAR, "Last Year")
            put(DateDuration.ENTIRE_DURATION, "Entire Duration")
            put(DateDuration.CUSTOM_RANGE, "Custom Range")
        }
    }

    /**
     * Matches the enum name exactly and case-sensitively, so "LAST_YEAR" gives LAST_YEAR, while
     * "last_year", an empty string or any unknown name falls back to TODAY.
     */
    fun getDateType(str: String): DateDuration {
        return DateDuration.entries.firstOrNull { it.name == str } ?: DateDuration.TODAY
    }

    /**
     * Unknown or differently cased names fall back to VisitorType.NULL, which getVisitors labels
     * as all visitors.
     */
    fun getVisitorType(str: String): VisitorType{
        return VisitorType.entries.firstOrNull { it.name == str } ?: VisitorType.NULL
    }

    /**
     * Keys are enum names, so each key passed to getVisitorType returns its own VisitorType.
     */
    fun getVisitors(context: Context): LinkedHashMap<String, String> {
        return LinkedHashMap<String, String>().apply {
            put(VisitorType.NULL.name, context.resources.getString(R.string.all_visitors))
            put(VisitorType.KNOWN.name, context.resources.getString(R.string.known_visitors))
            put(VisitorType.ANONYMOUS.name, context.resources.getString(R.string.anonymous_visitors))
        }
    }
}

/*
 * Serves as a two-argument function switched by mode: mode 0 hands the delimiters, a Composer and
 * an Int to DashboardFragment.listContent, and other modes search text for the earliest of the
 * delimiters and return its index and length.
 */
package com.zoho.ma.viewpresenter.dashboard

import androidx.compose.runtime.Composer

class FindAnyOfFunction(val delimiters: List<*>, val mode: Int) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each branch casts its arguments, so arguments of the wrong type throw
        // ClassCastException.
        return when (mode) {
            // Recomposes the fragment content that shows the list
            0 -> DashboardFragment.listContent(delimiters, p1 as Composer, p2 as Int)
            else -> findDelimiterRange(p1 as CharSequence, p2 as Int)
        }
    }

    // Returns the index and length of the first delimiter found at or after startIndex
    private fun findDelimiterRange(input: CharSequence, startIndex: Int): Pair<Int, Int>? {
        @Suppress("UNCHECKED_CAST")
        val strings = delimiters as Collection<String>
        // A single delimiter goes straight to indexOf, while several are scanned from a start
        // raised to at least 0, so "a,b;c" with [",", ";"] from 2 gives (3, 1).
        val match: Pair<Int, String>? = if (strings.size == 1) {
            val delimiter = strings.single()
            val index = input.indexOf(delimiter, startIndex)
            if (index >= 0) Pair(index, delimiter) else null
        } else {
            findFirstOf(input, strings, startIndex.coerceAtLeast(0))
        }
        return match?.let { Pair(it.first, it.second.length) }
    }

    private fun findFirstOf(input: CharSequence, strings: Collection<String>, fromIndex: Int): Pair<Int, String>? {
        val indices = fromIndex..input.length
        if (input is String) {
            for (index in indices) {
                // At one index, the earlier delimiter in collection order wins, and matching is
                // case-sensitive.
                val delimiter = strings.firstOrNull { it.regionMatches(0, input, index, it.length, false) }
                if (delimiter != null) return Pair(index, delimiter)
            }
        } else {
            for (index in indices) {
                val delimiter = strings.firstOrNull { it.regionMatches(0, input, index, it.length, false) }
                if (delimiter != null) return Pair(index, delimiter)
            }
        }
        return null
    }
}

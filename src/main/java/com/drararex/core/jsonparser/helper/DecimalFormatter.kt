/*
 * Wraps one US-locale DecimalFormat (comma grouping, period decimal). Every setter changes that
 * shared format, so each change applies to all later formatNumber calls.
 */
package com.drararex.core.jsonparser.helper

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class DecimalFormatter {
    private val decimalFormat: DecimalFormat = NumberFormat.getInstance(Locale.US) as DecimalFormat

    /**
     * DecimalFormat.format throws IllegalArgumentException for values that are not numbers.
     */
    fun formatNumber(number: Any): String {
        return decimalFormat.format(number)
    }

    fun setMaximumFractionDigits(i: Int) {
        decimalFormat.maximumFractionDigits = i
    }

    fun setMinimumFractionDigits(i: Int) {
        decimalFormat.minimumFractionDigits = i
    }

    fun setNegativePrefix(prefix: String) {
        decimalFormat.negativePrefix = prefix
    }

    fun setPositivePrefix(prefix: String) {
        decimalFormat.positivePrefix = prefix
    }
}

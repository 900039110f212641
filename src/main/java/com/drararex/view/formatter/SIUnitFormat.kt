/*
 * Formats numbers with a thousands suffix and at most one fraction digit.
 */
package com.drararex.view.formatter

import java.text.DecimalFormat
import java.util.Locale

class SIUnitFormat : DecimalFormat() {

    init {
        maximumFractionDigits = 1
    }

    fun siFormat(value: Double): String {
        var value = value

        var index = 0
        val maxIndex = suffix.size - 1

        // Example: 1,234,567 is divided twice to 1.234567 with index 2 ("M") and formats as
        // "1.2M". Values past the T range keep "T".
        while ((value <= -1000 || value >= 1000) && index < maxIndex) {
            value /= 1000.0
            index++
        }

        // %g rounds to six significant digits before formatting.
        val tmpInt = String.format(Locale.ENGLISH, "%g", value).toDouble()
        // Sets the suffix on the shared instance at every call.
        positiveSuffix = suffix[index]
        negativeSuffix = suffix[index]
        val x = tmpInt
        return format(x)
    }

    companion object {

        private val suffix = arrayOf("", "K", "M", "B", "T")
    }
}

/*
 * Turns chart values into label text by parsing each value from its string form and routing it by
 * customFormat to a Yes/No mapping, a number path or a range path. The number path may drop the
 * sign and scales by a fixed unit or by magnitude. It ends in formatToUnit, which formats the
 * digits with the shared decimalFormatter, swaps in the configured separators and wraps the result
 * with units, suffix, currency, prefix and sign. The range path splits recognised phrases such as
 * "a to b" and feeds each piece back through the number path. Properties are read at call time, so
 * a change applies from the next call.
 */
package com.drararex.core.formatter

import com.drararex.core.jsonparser.helper.DecimalFormatter
import com.drararex.core.scale.ZDataType
import kotlin.math.abs

open class NumericFormats : Formats() {
    /**
     * Shared by every call: formatToUnit resets its fraction digits outside the range formats, and
     * the positiveSignEnabled setter changes its positive prefix, so these settings persist
     * between calls.
     */
    private val decimalFormatter = DecimalFormatter()

    var currency: String = ""
    var positiveSignEnabled: Boolean = false
        set(value) {
            field = value
            if (value) decimalFormatter.setPositivePrefix("+")
            else decimalFormatter.setPositivePrefix("")
        }
    var decimalSeparator: String = "."
    var thousandSeparator: String = ","
    /**
     * Used as both the minimum and maximum fraction digits, except under the range formats, which
     * leave decimalFormatter's digit settings untouched.
     */
    var decimalPlaces: Int = 2
    /**
     * When true, formatToUnit strips trailing fraction zeros rather than keeping them.
     */
    var trailingZeros: Boolean = true
    /**
     * Takes priority over unitsFormat and yields the unscaled number with no unit letter.
     */
    var useSIFormat: Boolean = false
    var negativeSignEnabled: Boolean = true
    /**
     * Selects scaling in formatNumber: fixed divisors for M, B, L, C and K, a magnitude-based
     * choice for KMB and A/KLC, and no scaling for any other text.
     */
    var unitsFormat: String = ""

    override fun formatValue(
        axisLabel: Any?,
        value: Any?,
        dataType: String,
        valueType: ZDataType
    ): String {
        // A null value becomes NaN, which the Yes/No and number paths render as the text null.
        return getNumberFormattedString(if (value == null) Double.NaN else value)
    }

    /**
     * Unknown or unset customFormat values fall back to formatNumber. The Yes/No mapping compares
     * the parsed double, so "1" and "1.0" both give Yes, and unparsable text gives null.
     */
    fun getNumberFormattedString(value: Any): String {
        return when (customFormat) {
            "FORMAT_BOOLEAN_VALUES" -> {
                val enabledVal = value.toString().toDoubleOrNull()
                when {
                    enabledVal == 1.0 -> "Yes"
                    enabledVal == 0.0 -> "No"
                    else -> "null"
                }
            }

            "FORMAT_NUMBER", "FORMAT_NUMBER_AXIS" -> formatNumber(value)

            "FORMAT_RANGE_VALUES", "FORMAT_RANGE_VALUES_AXIS" -> formatRange(value)

            else -> formatNumber(value)
        }
    }

    private fun formatNumber(value: Any): String {
        val valueStr = value.toString()
        val actualValue = valueStr.toDoubleOrNull()
        // Unparsable text is kept only when it looks like a range phrase; any other text, and NaN,
        // becomes the literal null.
        if (actualValue == null || actualValue.isNaN()) {
            return when {
                valueStr.contains(" to ") ||
                        valueStr.contains(" and") ||
                        valueStr.startsWith("above ") ||
                        valueStr.startsWith("Other than ") || value === "DY_TH" -> {
                    formatRange(value)
                }
                else -> "null"
            }
        } else {
            // Taking the absolute value here means formatToUnit never sees a negative and adds no
            // minus; for example, -1500 under unitsFormat K is scaled to 1.5.
            var tempValue = actualValue
            //When negative axis sign is disabled
            if (tempValue < 0 && !negativeSignEnabled) tempValue = abs(tempValue)

            //When SIformat is turned ON, it is prioritized over the units format
            if (useSIFormat) return formatToUnit(tempValue)

            //Converting into defined unitsFormat
            return when (unitsFormat) {
                "KMB" -> formatToKMB(tempValue)
                "M" -> formatToMillion(tempValue)
                "B" -> formatToBillion(tempValue)
                "L" -> formatToLakhs(tempValue)
                "C" -> formatToCrores(tempValue)
                "K" -> formatToThousand(tempValue)
                "A", "KLC" -> formatToKLC(tempValue)
                else -> formatToUnit(tempValue)
            }
        }
    }

    private fun formatRange(value: Any): String {
        val valueStr = value.toString()
        val actualValue = valueStr.toDoubleOrNull()
        // A plain number in a range format still takes the number path, so it is scaled and
        // decorated like any other value.
        if (actualValue != null) {
            return formatNumber(value)
        } else {
            when {
                // Only the first two pieces of the split are used, so "1000 to 2000" under KMB
                // with zero stripping gives 1K to 2K, and any third piece is dropped.
                valueStr.contains(" to ") -> {
                    //If the value is a range (a to b)
                    val tempVal = valueStr.split(" to ")
                    var tempVal0 = tempVal.getOrNull(0)
                    // Each piece is formatted on its own; a piece that neither parses nor looks
                    // like a range comes back as null.
                    tempVal0 = if (tempVal0 == null) return "null" else formatNumber(tempVal0) ?: tempVal0
                    val tempVal1 = tempVal.getOrNull(1) ?: return "null"
                    val formattedText1 = formatNumber(tempVal1)
                    return "$tempVal0" + " to " + (formattedText1 ?: tempVal1)
                }

                valueStr.contains(" and") -> {
                    //If the value is part ("a and b")
                    val tempVal = valueStr.split(" and")
                    var tempVal0 = tempVal.getOrNull(0)
                    tempVal0 = if (tempVal0 == null) return "null" else formatNumber(tempVal0) ?: tempVal0
                    val tempVal1 = tempVal.getOrNull(1) ?: return "null"
                    // The split leaves the space after " and" on the second piece; when that piece
                    // parses, the space is put back in front of the formatted number, otherwise
                    // the raw piece is appended.
                    val formattedText1 = if (tempVal1.toDoubleOrNull() == null) null
                    else tempVal1.takeWhile { it.isWhitespace() } + formatNumber(tempVal1)
                    return "$tempVal0" + " and" + (formattedText1 ?: tempVal1)
                }

                valueStr.startsWith("above ") -> {
                    // drop(5) removes the word but leaves its space on the remainder, and whether
                    // formatNumber parses that remainder decides between a formatted number and
                    // null.
                    val tempVal0 = valueStr.drop(5)
                    val formattedText0 = formatNumber(tempVal0)
                    return "above ${formattedText0 ?: tempVal0}"
                }

                valueStr.startsWith("Other than ") -> {
                    // drop(10) likewise keeps the space after "Other than", and the phrase is
                    // rebuilt around the formatted remainder.
                    val tempVal0 = valueStr.drop(10)
                    val formattedText0 = formatNumber(tempVal0)
                    return "Other than ${formattedText0 ?: tempVal0}"
                }

                value === "DY_TH" -> return value.toString()

                else -> return valueStr
            }
        }
    }

    /**
     * Each fixed unit divides once and lets formatToUnit append the letter; for example,
     * 25,000,000 becomes 2.5 here and then gets C.
     */
    private fun formatToCrores(value: Double): String = formatToUnit(value / 10_000_000, "C")
    private fun formatToBillion(value: Double): String = formatToUnit(value / 1_000_000_000, "B")
    private fun formatToLakhs(value: Double): String = formatToUnit(value / 100_000, "L")
    private fun formatToMillion(value: Double): String = formatToUnit(value / 1_000_000, "M")
    private fun formatToThousand(value: Double): String = formatToUnit(value / 1_000, "K")

    private fun formatToUnit(value: Double, units: String? = null): String {
        val maxFraction = decimalPlaces
        // Range formats skip this, so their fraction digits stay at whatever an earlier call or
        // decimalFormatter itself left.
        if (customFormat != "FORMAT_RANGE_VALUES" && customFormat != "FORMAT_RANGE_VALUES_AXIS") {
            decimalFormatter.setMaximumFractionDigits(maxFraction)
            decimalFormatter.setMinimumFractionDigits(maxFraction)
        }

        var formattedNumber = decimalFormatter.formatNumber(value)

        if (trailingZeros) {
            // Strip trailing zeros (and a dangling decimal point) from the fraction part
            while (formattedNumber.last() == '0' || formattedNumber.last() == '.') {
                // The contains check stops on whole numbers, so 1500 keeps its zeros, while
                // 1500.00 loses them down to and including the point.
                if (!formattedNumber.contains(".")) break
                formattedNumber = formattedNumber.dropLast(1)
            }
        }
        // Only '.' and ',' in decimalFormatter's output are swapped for the configured separators,
        // so the stripping above works on the '.' form.
        formattedNumber = formattedNumber.replace(".", decimalSeparator)
        formattedNumber = formattedNumber.replace(",", thousandSeparator)

        // The whole text, sign included, is replaced; the final step restores the minus for
        // negative infinity.
        if (value.isInfinite()) formattedNumber = "Infinity"

        if (units != null) formattedNumber = formattedNumber + units
        formattedNumber = formattedNumber + suffix

        // The minus is lifted off and re-added in front of currency and prefix: -1.50 for -1500
        // under K, with currency $ and empty prefix and suffix, ends as -$1.5K.
        if (value < 0) formattedNumber = formattedNumber.removePrefix("-")
        formattedNumber = "$currency$formattedNumber"
        formattedNumber = "$prefix$formattedNumber"

        // No minus is added when the prefix already starts with one.
        return if (value < 0 && formattedNumber.firstOrNull() != '-') "-$formattedNumber" else formattedNumber
    }

    private fun formatToKLC(value: Double): String {
        // Thresholds step through crore (10,000,000), lakh (100,000) and thousand; for example,
        // 2,500,000 becomes 25 in lakhs and, with zero stripping, shows as 25L.
        return if (value >= 10_000_000 || value <= -10_000_000) {
            formatToCrores(value)
        } else if (value >= 100_000 || value <= -100_000) {
            formatToLakhs(value)
        } else if (value >= 1_000 || value <= -1_000) {
            formatToThousand(value)
        } else {
            formatToUnit(value)
        }
    }

    private fun formatToKMB(value: Double): String {
        // Same cascade in powers of a thousand: 2,500,000 is at least 1,000,000, so it becomes 2.5
        // with M, and values under 1,000 in size stay unscaled.
        return if (value >= 1_000_000_000 || value <= -1_000_000_000) {
            formatToBillion(value)
        } else if (value >= 1_000_000 || value <= -1_000_000) {
            formatToMillion(value)
        } else if (value >= 1_000 || value <= -1_000) {
            formatToThousand(value)
        } else {
            formatToUnit(value)
        }
    }
}

/*
 * Small numeric and string helpers: unit-text stripping, digit counting, decimal formatting, and
 * turning a value into a clamped progress fraction or a scaled integer.
 */
package com.zoho.ma.ktextensions

import com.zoho.ma.util.AppUtil
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt

fun String.removeSuffix(): String = replace("px", "").replace("pt", "")

const val PROGRESS_SCALE = 1000

/**
 * Zero gives 0; a negative number counts like its absolute value, e.g. -123 gives 3, because
 * integer division truncates toward zero.
 */
fun Int.getDigitCount(): Int {
	var count = 0
	var num = this
	while (num != 0) {
		num /= 10
		count++
	}
	return count
}

fun roundToTwoDecimal(value: Double): String {
	val decimalFormat = DecimalFormat("#.##", DecimalFormatSymbols(AppUtil.getUserLocal()))
	return decimalFormat.format(value)
}

fun roundToOneDecimal(value: Double): String {
	val decimalFormat = DecimalFormat("#.#", DecimalFormatSymbols(AppUtil.getUserLocal()))
	return decimalFormat.format(value)
}

/**
 * Unlike roundToOneDecimal, this always uses '.' as the separator, whatever the user's locale.
 */
fun roundToOneDecimalValue(value: Double): String {
	val decimalFormat = DecimalFormat("#.#", DecimalFormatSymbols(Locale.US))
	return decimalFormat.format(value)
}


/**
 * Examples: 50 with max 0 falls back to 100 and gives 0.5; 0.3 of 100 gives 0.003, which is raised
 * to 0.01; 97 with ceilingValue gives 0.95.
 */
fun Float.roundToProgress(max: Float = 100f, ceilingValue: Boolean = false): Float {
	val maxValue = if (max == 0f) 100f else max
	val computedValue = this / maxValue
	if (ceilingValue && computedValue >= 0.95f) return 0.95f
	if (computedValue < 0.01f) return 0.01f
	return computedValue
}

/**
 * Example: 50 of 200 gives 0.25, which scales to 250.
 */
fun Int.toProgressOf(max: Int): Int {
	val percentage = toFloat().roundToProgress(max = max.toFloat())
	return (percentage * PROGRESS_SCALE).roundToInt()
}

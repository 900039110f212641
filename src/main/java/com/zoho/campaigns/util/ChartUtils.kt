/*
 * Computes chart axis values: a rounded quarter step, a Y-axis ceiling shrunk toward the data
 * maximum, and a value rounded up to a multiple of five.
 */
package com.zoho.campaigns.util

import com.zoho.campaigns.ktextensions.getDigitCount
import kotlin.math.pow

object ChartUtils {

    /**
     * Rounds up to the next multiple of 10, takes a quarter of it and returns that only if it is
     * below the input. For example, 37.2 becomes 38, then 40, then 10, which is returned; 2
     * becomes 10, then 2.5, which is not below 2, so 2 is returned.
     */
    fun roundOffAndGetOneFourth(value: Float): Float {
        val ceilValue = Math.ceil(value.toDouble()).toInt()
        val one = 10

        val roundOffValue = (ceilValue + (if (ceilValue % one != 0) (one - ceilValue % one) else 0)).toFloat()
        val oneFourthValue = roundOffValue / 4
        return if (oneFourthValue < value) oneFourthValue else value
    }

    /**
     * Starts at 10 raised to the digit count and divides by 1.3 while the input stays below the
     * next step. With a start of 100 and input 37, the steps are 76, 58 and 44, and the loop stops
     * because 33 would fall below 37; results of 5 or less become 5.
     */
    fun getOptimumYAxisMaxValue(maxValue: Int): Float {
        var optimumMaxValue = 10.0.pow(maxValue.getDigitCount().toDouble()).toInt()
        while (maxValue < (optimumMaxValue / 1.3).toInt()) {
            optimumMaxValue = (optimumMaxValue / 1.3).toInt()
        }
        return if (optimumMaxValue <= 5) 5f else optimumMaxValue.toFloat()
    }

    /**
     * Always adds at least one step: 12 gives 15, while 15 gives 20, not 15.
     */
    fun getNearestMultipleOfFive(value: Int) =
        (value + (5 - value % 5)).toFloat()
}

/*
 * Holds the state behind a two-thumb range slider: the data values, both thumb positions, and
 * limits on the selected width and on selectable values. Assigning values first picks numeric or
 * categorical mode, then derives minValue and maxValue, then clamps and adjusts the thumbs. That
 * order matters because the thumb setters clamp against whatever bounds are current. The thumbs
 * may cross, so lower and upper are found by comparing them. getSelectedRange turns the positions
 * into numbers or a slice of values, which callRangeListener hands to the configured listener.
 */
package com.drararex.compose

import com.drararex.core.configs.RangeSliderConfig
import androidx.compose.ui.graphics.Color
import kotlin.math.floor

class RangeSlider(val sliderConfig: RangeSliderConfig) {
    var maxValue: Double = 0.0
    var minValue: Double = 0.0
    var values: List<Any> = ArrayList()
        set(value) {
            field = value
            // Mode must be settled before updateMinMax, which reads isLinear to choose the bounds.
            updateLinearBasedOnData()
            updateMinMax()
            updateValuesToSelectableValues()
        }
    /**
     * The initial extremes bypass the setter, so they stay unclamped until the first assignment or
     * updateMinMax.
     */
    var curThumb1Val: Double = -Double.MAX_VALUE
        set(value) {
            field = inBound(value)
        }
    var curThumb2Val: Double = Double.MAX_VALUE
        set(value) {
            field = inBound(value)
        }
    var minimumSelectableRange: Double = -Double.MAX_VALUE
    var maximumSelectableRange: Double = Double.MAX_VALUE
    var minimumSelectableValue: Double = -Double.MAX_VALUE
    var maximumSelectableValue: Double = Double.MAX_VALUE
    var colors: List<Color> = ArrayList()
    var isLinear = true
    var isDrawLabels = true
    var updateRangeOnTap = true
    var showMinMaxLabels = false
    var customLabels: List<Any>? = null
    var trackerLength: Int = 0
        internal set
    internal var updateThumbValues: () -> Unit = {}

    // Clamps into the range spanned by minValue and maxValue, whichever of them is larger
    private fun inBound(value: Double): Double {
        return if (minValue <= maxValue) {
            value.coerceIn(minValue, maxValue)
        } else {
            value.coerceIn(maxValue, minValue)
        }
    }

    private fun updateLinearBasedOnData() {
        if (values.isEmpty()) {
            return
        } else {
            // Only the first element decides the mode for the whole list.
            isLinear = values[0] is Number
        }
    }

    private fun getLowerValue(): Double {
        val value1Lower = curThumb1Val
        val value2Lower = curThumb2Val
        if (isValue1Lower()) {
            return value1Lower
        } else {
            return value2Lower
        }
    }


    private fun getUpperValue(): Double {
        val value1Upper = curThumb1Val
        val value2Upper = curThumb2Val
        if (isValue1Lower()) {
            return value2Upper
        } else {
            return value1Upper
        }
    }

    private fun updateMinMax() {
        if (values.isEmpty()) return
        if (isLinear) {
            // In linear mode the first and last elements give the bounds, read through toString.
            minValue = values[0].toString().toDouble()
            maxValue = values[values.size - 1].toString().toDouble()
        } else {
            minValue = 0.0
            // In categorical mode each value owns one unit slot, so 4 values span 0 to 4.
            maxValue = values.size.toDouble()
        }
        curThumb1Val = inBound(curThumb1Val)
        curThumb2Val = inBound(curThumb2Val)
        // If the selection is too wide, the second thumb is pulled back to maximumSelectableRange
        // away from the first.
        if (!isSelectedRangeIsInMaxRangeBound()) {
            curThumb2Val = inBound(curThumb1Val + maximumSelectableRange)
            return
        }
        if (!isSelectedRangeIsInMinRangeBound()) {
            // Widening past maxValue is impossible, so the first thumb is moved down from the
            // second instead.
            if ((curThumb1Val + minimumSelectableRange) > maxValue) {
                curThumb1Val = inBound(curThumb2Val - minimumSelectableRange)
                return
            }
            curThumb2Val = inBound(curThumb1Val + minimumSelectableRange)
        }
    }

    private fun updateValuesToSelectableValues() {
        // The selectable-value limits apply only in linear mode: whichever thumb is lower is
        // raised to the minimum, and the other is lowered to the maximum.
        if (isLinear) {
            if (curThumb1Val <= curThumb2Val) {
                curThumb1Val =
                    if (curThumb1Val < minimumSelectableValue) minimumSelectableValue else curThumb1Val
                curThumb2Val =
                    if (curThumb2Val > maximumSelectableValue) maximumSelectableValue else curThumb2Val
            } else {
                curThumb2Val =
                    if (curThumb2Val < minimumSelectableValue) minimumSelectableValue else curThumb2Val
                curThumb1Val =
                    if (curThumb1Val > maximumSelectableValue) maximumSelectableValue else curThumb1Val
            }
        }
    }

    fun callRangeListener() {
        sliderConfig.rangeSliderActionListener?.rangeSelected(getSelectedRange())
    }

    fun getSelectedRange(): List<Any> {
        val range = ArrayList<Any>()
        if (isLinear) {
            range.add(getLowerValue())
            range.add(getUpperValue())
        } else {
            // With 4 values and thumbs at 0.5 and 3.5, flooring gives indices 0 and 3, so all four
            // values are returned.
            var fromValue = floor(getLowerValue()).toInt()
            var toValue = floor(getUpperValue()).toInt()
            if (fromValue < minValue.toInt()) {
                fromValue = minValue.toInt()
            }
            // A thumb sitting exactly on maxValue would index past the list, so it is capped at
            // the last index.
            if (toValue >= maxValue.toInt()) {
                toValue = maxValue.toInt() - 1
            }
            if (fromValue <= toValue) {
                for (i in fromValue..toValue) {
                    range.add(values[i])
                }
            }
        }
        return range
    }

    fun getValuePercent(value: Double): Float {
        val minVal: Double = minValue
        // A zero span would divide by zero, so 0 is returned.
        if (maxValue == minVal) return 0f
        return ((value - minVal) / (maxValue - minVal)).toFloat()
    }

    fun resetCurrentMinMaxValues() {
        if (values.isEmpty()) return
        if (isLinear) {
            curThumb1Val = minValue
            curThumb2Val = maxValue
            updateValuesToSelectableValues()
        } else {
            // The half-slot offset centres the thumbs in the first and last slots, for example 0.5
            // and 3.5 for 4 values.
            curThumb1Val = minValue + 0.5
            curThumb2Val = maxValue - 0.5
        }
        if (!isSelectedRangeIsInMaxRangeBound()) {
            curThumb2Val = inBound(curThumb1Val + maximumSelectableRange)
            return
        }
        if (!isSelectedRangeIsInMinRangeBound()) {
            if ((curThumb1Val + minimumSelectableRange) > maxValue) {
                curThumb1Val = inBound(curThumb2Val - minimumSelectableRange)
                return
            }
            curThumb2Val = inBound(curThumb1Val + minimumSelectableRange)
        }
    }

    fun selectRange(value1: Double, value2: Double, callListener: Boolean) {
        val minRange = minimumSelectableRange
        val maxRange = maximumSelectableRange
        val length = Math.abs(value1 - value2)
        // A width outside the limits is ignored: the thumbs stay where they are and no listener is
        // called.
        if (length >= minRange && length <= maxRange) {
            curThumb1Val = value1
            curThumb2Val = value2
            updateRange()
            if (callListener) callRangeListener()
        }
    }

    fun isSelectedRangeIsInMaxRangeBound(): Boolean {
        return Math.abs(curThumb1Val - curThumb2Val) <= maximumSelectableRange
    }

    fun isSelectedRangeIsInMinRangeBound(): Boolean {
        return Math.abs(curThumb1Val - curThumb2Val) >= minimumSelectableRange
    }

    fun isValue1Lower() = curThumb1Val <= curThumb2Val
    /**
     * Runs the internally assigned hook, which does nothing until it is set.
     */
    fun updateRange() { updateThumbValues() }
}

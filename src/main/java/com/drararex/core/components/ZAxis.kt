/*
 * Keeps an axis's domain, either numeric (linear, datetime, polar linear) or categorical, and
 * measures tick labels so the axis can be sized. A numeric range comes in through setCurrentRange
 * and a category list through setCurrentCategories; both set minDomain and maxDomain.
 * computeRequiredOffset then picks an interval, passes the domain bounds or categories to
 * axisTickHelper, measures labels into currentTickMaxWidth and currentTickMaxHeight, and hands
 * those maxima to axisTickHelper.computeSize. The numeric members cast minDomain and maxDomain to
 * Double, so they need numeric bounds to be in place first.
 */
package com.drararex.core.components

import com.drararex.core.axis.AxisHelper
import com.drararex.core.axis.CategoryScaleTickHelper
import com.drararex.core.axis.LinearScaleTickHelper
import com.drararex.core.axis.TimeScaleTickHelper
import com.drararex.core.configs.AxisConfig
import com.drararex.core.formatter.ValueFormat
import com.drararex.core.scale.ZDataType
import com.drararex.core.scale.ZScale
import com.drararex.core.scale.ZScaleType
import com.drararex.core.utils.FSize
import com.drararex.core.utils.PlatformUtils
import com.drararex.core.utils.ZCMatrix
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getAsDoubleOrNan
import com.drararex.core.viz.getPx

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * scaleType is read only in init, where it fixes zScale's type and the tick helper for the life of
 * the axis.
 */
class ZAxis(axisConfig: AxisConfig, scaleType:ZScaleType): AxisBase(axisConfig) {
    /**
     * Category axes report their category count; numeric axes report the domain's absolute width,
     * e.g. min -2 and max 8 give 10.
     */
    val domainRange: Double
    get(){

        var dr = 0.0
        if (isCategoryScale()) {
            dr = currentCategories.size.toDouble()
        } else {
            dr = abs((maxDomain as Double) - (minDomain as Double))
        }

        return dr
    }
    val isCustomCategoryOrderEnabled: Boolean
    get(){
        return configs.categories.size > 0
    }
    /**
     * For numeric axes the configured baseline wins if it is a Double, then 0.0 for zero-based
     * axes, then minDomain; category axes use the first current category.
     */
    val baseValue: Any
    get() = when {
        isCategoryScale() ->{
            currentCategories.getOrNull(0) ?: ""
        }
        else -> {
            (configs.baseLine?.value as? Double ?: if (isZeroBase) 0.0 else minDomain as Double)
        }
    }

    /**
     * Only raises the running maxima, so callers reset them to zero first; entries with no
     * provider or a null size are skipped.
     */
    private fun calcMaxCustomTickSize(chart: ZChart){

        if (axisEntries.isNotEmpty()) {

            axisEntries.forEach { e ->

                val sz = configs.tickProvider?.getTickSizeForData(this, e)
                if (sz != null) {
                    if (sz.width > currentTickMaxWidth) {
                        currentTickMaxWidth = sz.width
                    }
                    if (sz.height > currentTickMaxHeight) {
                        currentTickMaxHeight = sz.height
                    }
                }

            }
        }
    }


    /**
     * Width and height maxima are tracked separately, so they may come from different labels; font
     * size is converted from dp to pixels before measuring.
     */
    fun calcMaxDefaultTickSize(chart: ZChart) {

        if (axisEntries.count() > 0) {

            for (i in axisEntries.indices) {

                val text = formatLabel(axisEntries.get(i), ValueFormat.AXIS_TYPE, dataType)
                val textSize = FSize.getInstance(
                    PlatformUtils.getTextWidth(text, getPx(configs.axisTickFontSizeInDp) , configs.axisTickFont, chart.canvas),
                    PlatformUtils.getTextHeight(text, getPx(configs.axisTickFontSizeInDp) , configs.axisTickFont, chart.canvas))

                if (textSize.width > currentTickMaxWidth) {
                    currentTickMaxWidth = textSize.width
                }

                if (textSize.height > currentTickMaxHeight) {
                    currentTickMaxHeight = textSize.height
                }
            }

        }
    }
    /**
     * Category values pass through unchanged; e.g. with minDomain 0.0, -3 becomes 0.0, while NaN
     * is returned as NaN because the comparison is false.
     */
    fun coerceAtLeast(value: Any?): Any? {
        if (isCategoryScale()) {
            return value
        }

        val v = getAsDoubleOrNan(value)
        val minValue = minDomain as Double
        return if (v < minValue) minValue else v
    }
    fun coerceAtMost(value: Any?): Any? {
        if (isCategoryScale()) {
            return value
        }

        val v = getAsDoubleOrNan(value)
        val maxValue = maxDomain as Double
        return if (v > maxValue) maxValue else v
    }
    /**
     * Kotlin's coerceIn throws if minDomain exceeds maxDomain, so the bounds must be ordered; NaN
     * passes through.
     */
    fun coerceIn(value: Any?): Any? {
        if (isCategoryScale()) {
            return value
        }

        return getAsDoubleOrNan(value).coerceIn(minDomain as Double, maxDomain as Double)
    }
    /**
     * Computes the set of axis labels that will be used for display.
     */
    fun computeAxisValues(chart: ZChart) {
        var values = arrayListOf<Any>()

        zScale?:return
        // Numeric scales pass only the two current domain endpoints from AxisHelper, while other
        // scales pass every current category.
        if (zScale!!.zScaleType == ZScaleType.LINEAR ||
            zScale!!.zScaleType == ZScaleType.DATETIME ||
            zScale!!.zScaleType == ZScaleType.POLAR_LINEAR

        ) {

            val minD = AxisHelper.getCurrentAxisMinDomain(chart, this) as Double
            val maxD = AxisHelper.getCurrentAxisMaxDomain(chart, this) as Double

            values.add(minD)
            values.add(maxD)

        } else {
            values.addAll(currentCategories)
        }

        this.axisTickHelper.computeAxisValues(chart, this, values)
    }

    /**
     * Resets and re-measures label sizes for numeric scales; ORDINAL returns before computeSize,
     * and other types reach computeSize with the maxima left untouched.
     */
    fun computeRequiredOffset(chart: ZChart) {

        //Offset偏移管理

        zScale?: return

        when(zScale!!.zScaleType) {
            ZScaleType.LINEAR, ZScaleType.POLAR_LINEAR->{
                currentTickMaxWidth = 0f
                currentTickMaxHeight = 0f

                //计算默认刻度
                val m = maxDomain as Double
                val n = minDomain as Double
                // The interval comes from the domain width and the configured tick count, before
                // the values are computed and measured.
                interval = LinearScaleTickHelper.getInterval(this, abs(m - n), configs.tickCount.toDouble())

                computeAxisValues(chart)

                if (!configs.customTick) {
                    calcMaxDefaultTickSize(chart)
                } else {
                    calcMaxCustomTickSize(chart)
                }
            }
            ZScaleType.DATETIME->{
                currentTickMaxHeight = 0f
                currentTickMaxWidth = 0f

                // The visible span is converted into dateTimeTickType units and divided by
                // tickCount, with at least one unit; e.g. 30 units over 6 ticks gives 5, and 3
                // units over 6 ticks gives 0.5, which is raised to 1.
                val expectedGap = max(1.0, TimeScaleTickHelper.convertToNormalDate(
                    abs(AxisHelper.getCurrentAxisMaxDomain(
                    chart,
                    this
                ) as Double - AxisHelper.getCurrentAxisMinDomain(
                    chart,
                    this
                ) as Double), configs.dateTimeTickType) / configs.tickCount)

                // The unit count becomes an interval by multiplying it by that unit's value.
                interval = TimeScaleTickHelper.getValue(configs.dateTimeTickType) * expectedGap

                computeAxisValues(chart)

                if (!configs.customTick) {
                    calcMaxDefaultTickSize(chart)
                } else {
                    calcMaxCustomTickSize(chart)
                }

            }
            ZScaleType.ORDINAL->{
                return
            }
            else -> {}
        }
        if (zScale != null) {
            axisTickHelper.computeSize(chart, this, currentTickMaxWidth, currentTickMaxHeight)
        }
    }

    fun formatLabel(value: Any, dataType: String, valueType: ZDataType): String {
        return labelFormat.formatValue(this, value, dataType, valueType)
    }

    /**
     * Unlike baseValue, falls back to the given value instead of minDomain or an empty result.
     */
    fun getBaseValueOrDefault(value: Any): Any {
        if (isCategoryScale()) {
            currentCategories.getOrNull(0)?.let { return it }
        } else {
            (configs.baseLine?.value as? Double)?.let { return it }
            if (isZeroBase) return 0.0
        }
        return value
    }

    /**
     * Category axes always count as above base; numeric values equal to the base count as greater,
     * and NaN compares false.
     */
    fun isGreaterThanBase(value: Any?): Boolean {
        if (!isCategoryScale()) {
            val v = getAsDoubleOrNan(value)
            (baseValue as? Double)?.let { return v >= it }
        }
        return true
    }

    /**
     * Sets the current categories and their domain bounds, and optionally
     * recomputes the largest tick label size.
     */
    fun setCurrentCategories(currentCategories: List<Any>, resetLabelSize: Boolean, chart: ZChart) {
        this.currentCategories = currentCategories.toMutableList()

        // Both bounds are reset first so an empty list does not keep the previous bounds.
        minDomain = ""
        maxDomain = ""

        if (!currentCategories.isEmpty()) {
            // Bounds are the list's first and last entries in the given order, not sorted values.
            minDomain = currentCategories.first()
            maxDomain = currentCategories.last()
        }

        if (resetLabelSize) {
            currentTickMaxWidth = 0f
            currentTickMaxHeight = 0f

            // Configured categories are measured when present, even if only some of them are
            // current.
            val defaultCategoryList = if (configs.categories.isNotEmpty()) configs.categories else currentCategories

            if (defaultCategoryList.isNotEmpty()) {
                // Only labels at least as long as the longest seen so far are measured; e.g. "ab",
                // "a", "abc" measures "ab" and "abc" and skips "a", and empty labels are never
                // measured.
                var longestLength = 1
                defaultCategoryList.forEach { e ->
                    if (configs.customTick) {
                        val sz = configs.tickProvider?.getTickSizeForData(this, e)
                        if (sz != null) {
                            if (sz.width > currentTickMaxWidth) {
                                currentTickMaxWidth = sz.width
                            }
                            if (sz.height > currentTickMaxHeight) {
                                currentTickMaxHeight = sz.height
                            }
                        }
                    } else {
                        val label = formatLabel(e, ValueFormat.AXIS_TYPE, ZDataType.ORDINAL)
                        if (label.length >= longestLength) {
                            longestLength = label.length
                            val textSize = FSize.getInstance(
                                PlatformUtils.getTextWidth(label, getPx(configs.axisTickFontSizeInDp) , configs.axisTickFont, chart.canvas),
                                PlatformUtils.getTextHeight(label, getPx(configs.axisTickFontSizeInDp) , configs.axisTickFont, chart.canvas))
                            if (textSize.width > currentTickMaxWidth) {
                                currentTickMaxWidth = textSize.width
                            }
                            if (textSize.height > currentTickMaxHeight) {
                                currentTickMaxHeight = textSize.height
                            }
                        }
                    }
                }
            }
        }
    }

    fun setCurrentRange(dataMin: Double, dataMax: Double) {

        // Missing bounds arrive as +/-Double.MAX_VALUE and are replaced by a unit range
        val fixedValueMin: Double
        val fixedValueMax: Double
        // Examples: both missing gives -1..1; only min missing with max 5 gives 4..5; only max
        // missing with min 5 gives 5..6.
        if (dataMin == Double.MAX_VALUE && dataMax == -Double.MAX_VALUE) {
            fixedValueMin = -1.0
            fixedValueMax = 1.0
        } else if (dataMin == Double.MAX_VALUE) {
            fixedValueMin = dataMax - 1
            fixedValueMax = dataMax
        } else if (dataMax == -Double.MAX_VALUE) {
            fixedValueMax = 1 + dataMin
            fixedValueMin = dataMin
        } else {
            fixedValueMin = dataMin
            fixedValueMax = dataMax
        }

        // Enabled limit lines widen the range
        var limitMin = Double.MAX_VALUE
        // If no limit line is enabled these stay at their extremes and drop out of the min and max
        // below.
        var limitMax = -Double.MAX_VALUE
        if (configs.limitLines != null) {
            for (line in configs.limitLines!!) {
                if (line.isEnabled) {
                    val limit = line.limit
                    if (limit > limitMax) {
                        limitMax = limit
                    }
                    if (limit < limitMin) {
                        limitMin = limit
                    }
                }
            }
        }

        // The base value also widens the range, e.g. data 5..20 with baseline 0.0 gives min 0.0.
        val extendedMinValue = getBaseValueOrDefault(fixedValueMin) as Double
        var min = min(min(limitMin, fixedValueMin), extendedMinValue)
        val extendedMaxValue = getBaseValueOrDefault(fixedValueMax) as Double
        var max = max(max(limitMax, fixedValueMax), extendedMaxValue)

        // A zero-width range is widened by a power of ten chosen from dataMin; e.g. dataMin 50
        // gives ceil(log10 50) = 2, so 50..50 becomes -50..150, while a negative or zero dataMin
        // widens by 1 each side.
        if (abs(max - min) == 0.0) {
            val log = if (dataMin < 0) 0.0 else Math.ceil(Math.log10(if (dataMin != 0.0) dataMin else 1.0))
            max += Math.pow(10.0, log)
            min -= Math.pow(10.0, log)
        }


        // Extra space is a percentage of the span, e.g. span 100 with spacePercentMin 10 gives 10
        // below; zero-based axes with non-negative min get none, so only padding is subtracted.
        var d = abs(max - min) / 100.0f * configs.spacePercentMin
        if (isZeroBase && min >= 0) {
            d = 0.0
        }
        val minimum = min - padding - d

        var m = abs(max - min) / 100.0f * configs.spacePercentMax
        // Mirrors the lower side: zero-based axes whose max is at most zero get no extra space
        // above.
        if (isZeroBase && max <= 0) {
            m = 0.0
        }
        val maximum = padding + max + m

        // Custom minimum and maximum replace the computed bounds entirely, padding and spacing
        // included.
        this.minDomain =  if (configs.isCustomAxisMinimum) {
            configs.customAxisMinimum
        } else {
            minimum
        }
        this.maxDomain = if (configs.isCustomAxisMaximum) {
            configs.customAxisMaximum
        } else {
            maximum
        }

        // The raw inputs are stored, including any missing-bound markers, not the adjusted bounds.
        this.dataMin = dataMin
        this.dataMax = dataMax
    }
    /**
     * A null matrix leaves the previous touchMatrix in place; zScale must be non-null, which init
     * ensures.
     */
    fun updateScale(domain: List<Any>, range: List<Any>, matrix: ZCMatrix? = null){
        if (matrix != null) {
            zScale!!.touchMatrix = matrix
        }
        zScale!!.updateScale(domain,range)
    }
    init{
        // The scale starts with a unit domain and range so it can map values before the first
        // updateScale call.
        val tpRecord = ZScale()
        tpRecord.zScaleType = scaleType
        tpRecord.updateScale( arrayListOf<Any>(0.0,1.0), arrayListOf<Any>(0.0,1.0))

        zScale = tpRecord
        // Any scale that is neither datetime nor linear gets the category helper.
        axisTickHelper = when {
            isDateTimeScale() -> TimeScaleTickHelper()
            isLinearScale() -> LinearScaleTickHelper()
            else -> CategoryScaleTickHelper()
        }
    }
}

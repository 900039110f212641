/*
 * Places tick marks on a time axis whose values are epoch milliseconds, with all calendar work
 * done in UTC. computeSize measures and optionally truncates or rotates the labels, then stores a
 * tick interval on the axis as a millisecond-sized span. computeAxisValues relies on that interval
 * through getTickLabels, which converts it back into a count of periods and steps through calendar
 * time. getMin and getMax snap times to period boundaries, and getTickDateForInterval picks the
 * first tick. getValue gives each tick type one fixed size, so convertToNormalDate can count how
 * many periods a millisecond span holds.
 */
package com.drararex.core.axis

import com.drararex.core.components.ZAxis
import com.drararex.core.configs.AxisConfig
import com.drararex.core.utils.FSize
import com.drararex.core.utils.Utils
import com.drararex.core.viz.ZChart
import java.time.DayOfWeek
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.min
import kotlin.math.round
import kotlin.math.sin
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime

/**
 * Stateless apart from what it writes into the ZAxis passed in, so one instance can serve several
 * axes.
 */
class TimeScaleTickHelper : IAxisTickHelper {
    /**
     * values must hold the domain minimum and maximum as Double at indexes 0 and 1; any other type
     * throws ClassCastException. The fractional milliseconds are dropped before the ticks are
     * built.
     */
    override fun computeAxisValues(chart: ZChart, axis: ZAxis, values: List<Any>) {
//        CALCULATE TICKS
        val min = values[0] as Double
        val max = values[1] as Double
        val ticks = getTickLabels(chart, axis, min.toLong(), max.toLong())
        // The entries are replaced rather than merged, and entryCount is kept equal to the new
        // list size.
        axis.axisEntries.clear()
        axis.entryCount = ticks.size
        for (tick in ticks) {
            axis.axisEntries.add(tick)
        }
    }

    /**
     * Returns the tick times in milliseconds, each inside [nMin, nMax), or an empty list. When the
     * range or the data is degenerate, it instead returns just dataMin.
     */
    private fun getTickLabels(chart: ZChart, axis: ZAxis, min: Long, max: Long): ArrayList<Double> {
        // Throws a NullPointerException when the chart has no data, before any axis state is read.
        chart.data!!
        val dType = axis.configs.dateTimeTickType
        val yVals = ArrayList<Double>()
        val dataMin = axis.dataMin as Double
        val dataMax = axis.dataMax as Double
        // The requested bounds are snapped outward to period starts. They are also kept from
        // reaching beyond the snapped data extent, so no tick lands outside the data's periods.
        val minTime = getMin(dataMin.toLong(), dType)
        val nMin = if (min < minTime) {
            getMin(dataMin.toLong(), dType)
        } else {
            getMin(min, dType)
        }
        val maxTime = getMax(dataMax.toLong(), dType)
        val nMax = if (max > maxTime) {
            getMax(dataMax.toLong(), dType)
        } else {
            getMax(max, dType)
        }
        // nMax is never below nMin here, because both bounds are snapped and getMax never moves a
        // time backwards.
        val range = abs((nMax - nMin))
        // The step is counted in periods of the tick type. It is the smaller of the periods in the
        // range plus one and axis.interval converted to periods, and it is at least 1. For
        // example, with DAY, a 10-day range and an interval of 3 × getValue(DAY), the step is 3.
        var interval = java.lang.Double.max(1.0,
                min(convertToNormalDate(range.toDouble(), dType) + 1, convertToNormalDate(axis.interval, dType))).toInt()
        // A tickCount of zero disables ticks entirely.
        if (axis.configs.tickCount.toFloat() == 0f
                || range <= 0
                || java.lang.Double.isInfinite(range.toDouble())
                || dataMin == dataMax || java.lang.Double.isInfinite(abs(dataMax - dataMin))) {
            // A single point of data still gets one tick at its own value.
            if (range == 0L || dataMin == dataMax) {
                yVals.add(dataMin)
            }
            return yVals
        }

        // These two types step in smaller calendar units (see getDateTimeUnit), so the period
        // count is scaled. A step of 2 quarters becomes 6 months, and a step of 1 week becomes 7
        // days.
        if (dType == DateTimeTickType.QUARTER) {
            interval *= 3
        } else if (dType == DateTimeTickType.WEEK) {
            interval *= 7
        }
        val unit = getDateTimeUnit(dType)
        // now create the labels
        var t = getTickDateForInterval((axis.minDomain as Double).toLong(), interval, dType)
        while (t.toEpochMilliseconds() < nMax) {
            if (t.toEpochMilliseconds() >= nMin) {
                yVals.add(t.toEpochMilliseconds().toDouble())
            }
            // The step is calendar-aware in UTC. Monthly steps follow the real month lengths, not
            // getValue's fixed size.
            t = t.plus(interval, unit, TimeZone.UTC)
        }
        return yVals
    }

    /**
     * Writes label sizes, the rotation angle and axis.interval onto the axis. getTickLabels later
     * reads that interval.
     */
    override fun computeSize(chart: ZChart, axis: ZAxis, labelWidth: Float, labelHeight: Float) {
        val isX = chart.xAxis == axis
        val sizes = FSize.getInstance(labelWidth, labelHeight)
        var labelWidth = sizes.width
        var labelHeight = sizes.height
        var labelRotationAngle = 0f
        // Custom ticks are always measured unrotated.
        if (!axis.configs.customTick) {
            labelRotationAngle = axis.configs.labelRotationAngle
        }
        var out = Utils.getSizeOfRotatedRectangleByDegrees(labelWidth, labelHeight, labelRotationAngle)
        axis.labelWidth = round(labelWidth.toDouble()).toFloat()
        axis.labelHeight = round(labelHeight.toDouble()).toFloat()
        axis.labelRotatedWidth = round(out.width.toDouble()).toFloat()
        axis.labelRotatedHeight = round(out.height.toDouble()).toFloat()
        var maxLabelLength = axis.configs.maxTickWidth
        val dataMin = axis.dataMin as Double
        val dataMax = axis.dataMax as Double
        val xMin = AxisHelper.getCurrentAxisMinDomain(chart, axis) as Double
        val xMax = AxisHelper.getCurrentAxisMaxDomain(chart, axis) as Double
        var xRange = round(abs(xMax - xMin))
        val empty = isX && dataMin == dataMax
        // Truncation applies only when maxTickWidth is set (not NaN) and the unrotated label is
        // wider than it.
        if (axis.configs.isTruncateTick && !axis.configs.customTick &&
                !maxLabelLength.isNaN() && labelWidth > maxLabelLength) {
            // isXo is true when labels are stacked along the vertical content extent: a rotated
            // chart's X axis or a non-rotated chart's Y axis.
            val isXo = (isX && chart.plotConfig.isRotated
                    || !isX && !chart.plotConfig.isRotated)
            if (isXo) {
                if (labelRotationAngle != 0f
                        && axis.labelRotatedWidth > maxLabelLength
                ) {
                    val height = axis.labelHeight
                    // The degree angle is scaled before it is passed to cos and sin.
                    val x = (labelRotationAngle * .017453292f).toDouble()
                    val cosVal = cos(x).toFloat()
                    val first = maxLabelLength
                    val sinVal = sin(x).toFloat()
                    val square = (first - kotlin.math.abs(height * sinVal))
                    // This solves width·cos + height·|sin| = maxTickWidth for width. The rotated
                    // label's horizontal extent then just fits the limit.
                    maxLabelLength = square / cosVal
                }
            } else {
                if (labelRotationAngle != 0f
                        && axis.labelRotatedHeight > maxLabelLength
                ) {
                    val height = axis.labelHeight
                    val x = (labelRotationAngle * .017453292f).toDouble()
                    val cosVal = cos(x)
                    val first = maxLabelLength
                    val square = abs(height * cosVal.toFloat())
                    val sinVal = sin(x).toFloat()
                    // This solves width·sin + height·|cos| = maxTickWidth for width, so the
                    // rotated label's vertical extent fits the limit.
                    maxLabelLength = (first - square) / sinVal
                }
            }
            // Only the width is limited; the rotated bounds in out are then recomputed from the
            // truncated size.
            sizes.width = maxLabelLength
            out = Utils.getSizeOfRotatedRectangleByDegrees(sizes, labelRotationAngle)
            labelWidth = sizes.width
            labelHeight = sizes.height
        }
        var cAH: Double
        var cAHRotated: Double
        // cAH is the label's extent along the axis direction, and cAHRotated is the same extent
        // once rotated.
        if ((isX && chart.plotConfig.isRotated
                || !isX && !chart.plotConfig.isRotated)) {
            cAH = labelHeight.toDouble()
            cAHRotated = out.height.toDouble()
        } else {
            cAH = labelWidth.toDouble()
            cAHRotated = out.width.toDouble()
        }
        var resultHeight: Double
        // The available length is taken along the same direction that cAH measures.
        if ((isX && chart.plotConfig.isRotated
                || !isX && !chart.plotConfig.isRotated)) {
            resultHeight = chart.viewPortHandler.contentHeight().toDouble()
        } else {
            resultHeight = chart.viewPortHandler.contentWidth().toDouble()
        }
        // only the data part of a wider visible domain takes labels
        if (!empty && xMin < dataMin && xMax > dataMax) {
            xRange = round(abs(dataMax - dataMin))
            // For example, if the data spans 30 days of a 60-day domain, only half of the content
            // length is counted as room for labels.
            resultHeight *= xRange / abs(axis.maxDomain as Double - axis.minDomain as Double)
        }
        val tickCount = axis.configs.tickCount.toFloat()
        // intervalMin is one period of the tick type, in the same units as the ranges.
        val intervalMin = getValue(axis.configs.dateTimeTickType)
        val bandwidth = axis.zScale!!.getBandwidth()
        // "it" is the number of whole periods in the visible range, rounded up.
        val it = convertToNormalDate(xRange, axis.configs.dateTimeTickType)
        if (resultHeight > 0.0) {
            when (axis.configs.labelCountType) {
                AxisConfig.LabelCountType.AUTO -> {
                    run {
                        if (resultHeight <= 0.0) {
                        } else if (empty) {
                            axis.labelRotatedWidth = axis.labelWidth
                            axis.labelRotatedHeight = axis.labelHeight
                            axis.interval = kotlin.math.max(dataMax, 1.0)
                            axis.currentRotationAngle = 0f
                        } else {
                            val maxCount = floor(resultHeight / cAH)
                            val maxCountR = floor(resultHeight / cAHRotated)
                            when {
                                // A range of at most tickCount + 2 periods gets a tick every
                                // period. The labels stay unrotated only when they fit inside the
                                // scale's bandwidth.
                                cAH <= bandwidth && it <= 2 + tickCount -> {
                                    axis.labelRotatedWidth = axis.labelWidth
                                    axis.labelRotatedHeight = axis.labelHeight
                                    axis.currentRotationAngle = 0f
                                    axis.interval = intervalMin
                                }
                                (it <= 2 + tickCount) -> {
                                    axis.interval = intervalMin
                                    axis.currentRotationAngle = labelRotationAngle
                                }
                                else -> {
                                    // Otherwise the ticks are spread evenly. For example, 10 DAY
                                    // periods with a tickCount of 4 gives ceil(10/4) = 3 periods
                                    // per tick, stored as 3 × getValue(DAY).
                                    val ax1 = ceil(convertToNormalDate(xRange, axis.configs.dateTimeTickType) / tickCount)
                                    val ax2 = kotlin.math.max(1.0, ax1 * getValue(axis.configs.dateTimeTickType))
                                    // Each label is allowed its extent plus 20 of spacing. If all
                                    // the ticks fit in the available length this way, the labels
                                    // stay unrotated; otherwise the configured angle is used.
                                    if ((cAH + 20) * round(xRange / ax2).toFloat() < resultHeight) {
                                        axis.labelRotatedWidth = axis.labelWidth
                                        axis.labelRotatedHeight = axis.labelHeight
                                        axis.interval = ax2
                                        axis.currentRotationAngle = 0f
                                    } else {
                                        axis.interval = ax2
                                        axis.currentRotationAngle = labelRotationAngle
                                    }
                                }
                            }
                        }
                    }
                }
                AxisConfig.LabelCountType.FORCED -> {
                    val ax1 = ceil(convertToNormalDate(xRange, axis.configs.dateTimeTickType) / tickCount)
                    val ax2 = kotlin.math.max(1.0, ax1 * getValue(axis.configs.dateTimeTickType))
                    axis.interval = ax2
                    // The interval that stays on the axis is the visible range split into
                    // tickCount equal parts, rounded up. For example, a range of 100 with 4 ticks
                    // gives 25.
                    val res = ceil(xRange / tickCount)
                    axis.interval = res
                    axis.currentRotationAngle = labelRotationAngle
                }
            }
        }
        // Both FSize objects go back to the pool here and must not be used afterwards.
        FSize.recycleInstance(out)
        FSize.recycleInstance(sizes)
    }

    companion object {
        // first tick at or before the given time, aligned to a multiple of the interval
        private fun getTickDateForInterval(startMillis: Long, interval: Int, intervalType: DateTimeTickType): Instant {
            val t = Instant.fromEpochMilliseconds(startMillis)
            val befDate = t.toLocalDateTime(TimeZone.UTC)
            val date = befDate.toJavaLocalDateTime()
            val mIntervalStartDate = LocalDateTime(date.year, 1, 1, 0, 0, 0)
            val DAY = 1
            val new = when (intervalType) {
                // The aligned time rounds down toward zero by integer division. For example, the
                // year 2023 with an interval of 5 gives 2020.
                DateTimeTickType.YEAR -> LocalDateTime(date.year / interval * interval, 1, 1, 0, 0, 0)
                DateTimeTickType.QUARTER, DateTimeTickType.MONTH -> {
                    // Months are counted from zero before aligning. For example, May (5) with a
                    // step of 3 gives (4 / 3) × 3 + 1 = 4, which is April.
                    val month = (date.monthValue - 1) / interval * interval + 1
                    val month2 = if (month < 1 || month > 12) 1 else month
                    LocalDateTime(date.year, month2, 1, 0, 0, 0)
                }
                DateTimeTickType.WEEK, DateTimeTickType.DAY, DateTimeTickType.DATE, DateTimeTickType.DATETIME -> {
                    // Days are aligned by day of month, within the same month. A result of 0 (for
                    // example, day 5 with a step of 7) falls back to the 1st.
                    val day = date.dayOfMonth / interval * interval
                    LocalDateTime(date.year, date.monthValue, if (day > 0) day else DAY, 0, 0, 0)
                }
                DateTimeTickType.HOUR -> LocalDateTime(date.year, date.monthValue, date.dayOfMonth, date.hour / interval * interval, 0, 0)
                DateTimeTickType.MINUTE -> LocalDateTime(date.year, date.monthValue, date.dayOfMonth, date.hour,
                        date.minute / interval * interval, 0)
                DateTimeTickType.SECOND -> LocalDateTime(date.year, date.monthValue, date.dayOfMonth, date.hour, date.minute,
                        date.second / interval * interval)
            }
            return new.toInstant(TimeZone.UTC)
        }

        /**
         * This counts a millisecond span in periods, rounding up. For example, 36 hours in DAY
         * gives 2.
         */
        fun convertToNormalDate(number: Double, intervalType: DateTimeTickType): Double {
            return ceil(number / getValue(intervalType))
        }

        /**
         * QUARTER and WEEK map to month and day units, which is why getTickLabels scales their
         * step counts.
         */
        fun getDateTimeUnit(type: DateTimeTickType): DateTimeUnit {
            return when (type) {
                DateTimeTickType.DATETIME -> DateTimeUnit.DAY
                DateTimeTickType.YEAR -> DateTimeUnit.YEAR
                DateTimeTickType.QUARTER -> DateTimeUnit.MONTH
                DateTimeTickType.MONTH -> DateTimeUnit.MONTH
                DateTimeTickType.WEEK -> DateTimeUnit.DAY
                DateTimeTickType.DAY -> DateTimeUnit.DAY
                DateTimeTickType.HOUR -> DateTimeUnit.HOUR
                DateTimeTickType.MINUTE -> DateTimeUnit.MINUTE
                DateTimeTickType.SECOND -> DateTimeUnit.SECOND
                DateTimeTickType.DATE -> DateTimeUnit.DAY
            }
        }

        /**
         * Formats the time as day.month.year in UTC. Day and month pass through Utils.zeroPrefixed
         * with a width of 2, and the time of day is dropped.
         */
        fun getDefaultFormat(millis: Double): String {
            val instant: Instant = Instant.fromEpochMilliseconds(millis.toLong())
            val zonedDateTime = instant.toLocalDateTime(TimeZone.UTC)
            val date = zonedDateTime.date.toJavaLocalDate()
            return Utils.zeroPrefixed(date.dayOfMonth, 2) + "." + Utils.zeroPrefixed(date.monthValue, 2) + "." + date.year
        }

        // start of the following period, or the time itself when it already starts a period
        fun getMax(millis: Long, dateTimeTickType: DateTimeTickType): Long {
            val min = getMin(millis, dateTimeTickType)
            // A time that is already a period start is its own upper bound. Without this check,
            // the bound would jump a whole period ahead.
            if (min == millis) {
                return millis
            }
            val dt1 = Instant.fromEpochMilliseconds(min)
            val dt2 = Instant.fromEpochMilliseconds(min)
            // The result is one period after the period start, using calendar-aware addition in
            // UTC. DATE and DATETIME fall to the else branch and add one day.
            val result = when (dateTimeTickType) {
                DateTimeTickType.YEAR -> dt1.plus(1, DateTimeUnit.YEAR, TimeZone.UTC)
                DateTimeTickType.QUARTER -> dt1.plus(3, DateTimeUnit.MONTH, TimeZone.UTC)
                DateTimeTickType.MONTH -> dt1.plus(1, DateTimeUnit.MONTH, TimeZone.UTC)
                DateTimeTickType.WEEK -> dt1.plus(7, DateTimeUnit.DAY, TimeZone.UTC)
                DateTimeTickType.DAY -> dt1.plus(1, DateTimeUnit.DAY, TimeZone.UTC)
                DateTimeTickType.HOUR -> dt1.plus(1, DateTimeUnit.HOUR, TimeZone.UTC)
                DateTimeTickType.MINUTE -> dt1.plus(1, DateTimeUnit.MINUTE, TimeZone.UTC)
                DateTimeTickType.SECOND -> dt1.plus(1, DateTimeUnit.SECOND, TimeZone.UTC)
                else -> dt1.plus(1, DateTimeUnit.DAY, TimeZone.UTC)
            }
            return result.toEpochMilliseconds()
        }

        // start of the period that contains the given time
        fun getMin(millis: Long, dateTimeTickType: DateTimeTickType): Long {
            val t = Instant.fromEpochMilliseconds(millis)
            val befDate = t.toLocalDateTime(TimeZone.UTC)
            val date = befDate.toJavaLocalDateTime()
            val mIntervalStartDate = LocalDateTime(date.year, 1, 1, 0, 0, 0)

            val new = when (dateTimeTickType) {
                // Weeks start on Monday, since DayOfWeek.values() is ordered Monday to Sunday. For
                // example, a Wednesday has index 2 and moves back 2 days to the Monday.
                DateTimeTickType.WEEK -> {
                    val selDay = befDate.date
                    val firstDayOfWeek = selDay.dayOfWeek
                    val dayOfWeekIndex = DayOfWeek.values().indexOf(firstDayOfWeek)
                    val dateD = if (dayOfWeekIndex > 0) {
                        selDay.plus(-1, DateTimeUnit.DayBased(dayOfWeekIndex))
                    } else {
                        selDay
                    }
                    LocalDateTime(dateD.toJavaLocalDate().year, dateD.toJavaLocalDate().monthValue, dateD.toJavaLocalDate().dayOfMonth, 0, 0, 0)
                }
                DateTimeTickType.YEAR -> LocalDateTime(date.year, 1, 1, 0, 0, 0)
                DateTimeTickType.QUARTER -> {
                    // Months are snapped to the first month of their quarter. For example, August
                    // (8) gives (7 / 3) × 3 + 1 = 7, which is July.
                    val qrt = (date.monthValue - 1) / 3 * 3 + 1
                    LocalDateTime(date.year, qrt, 1, 0, 0, 0)
                }
                DateTimeTickType.MONTH -> LocalDateTime(date.year, date.monthValue, 1, 0, 0, 0)
                DateTimeTickType.DAY -> LocalDateTime(date.year, date.monthValue, date.dayOfMonth, 0, 0, 0)
                DateTimeTickType.HOUR -> LocalDateTime(date.year, date.monthValue, date.dayOfMonth, date.hour, 0, 0)
                DateTimeTickType.MINUTE -> LocalDateTime(date.year, date.monthValue, date.dayOfMonth, date.hour, date.minute, 0)
                DateTimeTickType.SECOND -> LocalDateTime(date.year, date.monthValue, date.dayOfMonth, date.hour, date.minute,
                        date.second)
                // DATE and DATETIME snap to the start of the day, the same as DAY.
                DateTimeTickType.DATE, DateTimeTickType.DATETIME -> LocalDateTime(date.year, date.monthValue, date.dayOfMonth, 0, 0, 0)
            }
            val res: Instant = new.toInstant(TimeZone.UTC)
            return res.toEpochMilliseconds()
        }

        /**
         * Each tick type has one fixed size, used to turn millisecond spans into period counts and
         * back. DATE and DATETIME share DAY's size.
         */
        fun getValue(type: DateTimeTickType): Double {
            val value = when (type) {
                DateTimeTickType.YEAR -> 31556952000.0
                DateTimeTickType.QUARTER -> 7889238000.0
                DateTimeTickType.MONTH -> 2629746000.0
                DateTimeTickType.WEEK -> 604800000.0
                DateTimeTickType.DAY -> 86400000.0
                DateTimeTickType.HOUR -> 3600000.0
                DateTimeTickType.MINUTE -> 60000.0
                DateTimeTickType.SECOND -> 1000.0
                DateTimeTickType.DATE -> 86400000.0
                DateTimeTickType.DATETIME -> 86400000.0
            }
            return value
        }
    }
}

/*
 * Finds which domain values sit at the edges of a chart's visible content area for an axis, turns
 * the x-axis visible span into fractional category-index units, and sizes the room axis labels
 * need. The min and max domain functions choose the content edges by orientation, swap them when
 * the axis is reversed, and fall back to the axis's stored domain bounds when the viewport is too
 * small or fully zoomed out. The band function builds on both of them.
 */
package com.drararex.core.axis

import com.drararex.core.components.ZAxis
import com.drararex.core.configs.AxisConfig
import com.drararex.core.viz.ZChart
import kotlin.math.min

//Utils for axes
object AxisHelper {
    fun getCurrentAxisMaxDomain(chart: ZChart, axis: ZAxis): Any? {
        val viewPortHandler = chart.viewPortHandler
        val maxDomain = axis.maxDomain
        val startPixel: Double
        val endPixel: Double
        // LEFT and RIGHT axes span pixels from content bottom to content top; every other
        // orientation spans content left to right.
        if (axis.configs.orient == AxisConfig.ZAxisOrient.LEFT || axis.configs.orient == AxisConfig.ZAxisOrient.RIGHT) {
            startPixel = viewPortHandler.contentBottom()
            endPixel = viewPortHandler.contentTop()
        } else {
            startPixel = viewPortHandler.contentLeft()
            endPixel = viewPortHandler.contentRight()
        }
        // The max domain is read at the end pixel, or at the start pixel when the axis is
        // reversed.
        val originPixel = if (axis.configs.reverse) startPixel else endPixel
        // Only the chart's x axis uses width and X zoom state; any other axis uses height and Y
        // zoom state, with 10 pixels as the minimum size.
        val hasContentWidth = if (axis == chart.xAxis) {
            viewPortHandler.contentWidth() > 10 && !viewPortHandler.isFullyZoomedOutX()
        } else {
            viewPortHandler.contentHeight() > 10 && !viewPortHandler.isFullyZoomedOutY()
        }

        if (!hasContentWidth) {
            return maxDomain
        }
        // zScale must be non-null here, or `!!` throws.
        return axis.zScale!!.getDomain(originPixel)
    }

    fun getCurrentAxisMinDomain(chart: ZChart, axis: ZAxis): Any? {
        val viewPortHandler = chart.viewPortHandler
        val minDomain = axis.minDomain

        val startPixel: Double
        val endPixel: Double
        if (axis.configs.orient == AxisConfig.ZAxisOrient.LEFT || axis.configs.orient == AxisConfig.ZAxisOrient.RIGHT) {
            startPixel = viewPortHandler.contentBottom()
            endPixel = viewPortHandler.contentTop()
        } else {
            startPixel = viewPortHandler.contentLeft()
            endPixel = viewPortHandler.contentRight()
        }
        // Mirrors the max case: the start pixel, or the end pixel when reversed.
        val originPixel = if (axis.configs.reverse) endPixel else startPixel
        val hasContentWidth = if (axis == chart.xAxis) {
            viewPortHandler.contentWidth() > 10 && !viewPortHandler.isFullyZoomedOutX()
        } else {
            viewPortHandler.contentHeight() > 10 && !viewPortHandler.isFullyZoomedOutY()
        }

        if (!hasContentWidth) {
            return minDomain
        }
        return axis.zScale!!.getDomain(originPixel)
    }

    fun percentOf(value: Double, total: Double): Double {
        // A zero total gives 0 rather than a division result, so percentOf(5.0, 0.0) is 0.0.
        if (total == 0.0) return 0.0
        return value / total
    }

    // Visible x range expressed in category-index units (fractional parts are partial bands)
    fun getCurrentMinMaxBandScale(chart: ZChart): Pair<Double, Double> {
        val axis = chart.xAxis
        val bandwidth = axis.zScale!!.getStep()
        // Half the gap between step and bandwidth; with step 40 and bandwidth 30 it is 5.
        val offset = (bandwidth - axis.zScale!!.getBandwidth())/2
        val minDomain = getCurrentAxisMinDomain(chart, axis)
        val maxDomain = getCurrentAxisMaxDomain(chart, axis)

        val min = axis.zScale!!.getRange(minDomain) - offset
        val max = axis.zScale!!.getRange(maxDomain) - offset
        // Partial step between content left and the min category's shifted position; contentLeft
        // 100, min 80, step 40 gives 0.5, so index 2 becomes 2.5.
        val minBandScale = percentOf(chart.viewPortHandler.contentLeft() - min, bandwidth)
        val maxBandGap = percentOf(chart.viewPortHandler.contentRight() - max, bandwidth)
        val minBand = axis.currentCategories.indexOf(minDomain) + minBandScale
        val maxBand = axis.currentCategories.indexOf(maxDomain) + maxBandGap
        var minSafe = minBand
        var maxSafe = maxBand
        // For a min domain that is not a current category, measures from the first category; first
        // shifted at 140 with contentLeft 100 and step 40 gives -1.0.
        if (axis.currentCategories.indexOf(minDomain) == -1) minSafe = -((axis.zScale!!.getRange(axis.currentCategories[0]) - offset - chart.viewPortHandler.contentLeft()) / bandwidth)
        if (axis.currentCategories.indexOf(maxDomain) == -1) {
            // Right end of the last category's step; max becomes the category count plus the steps
            // between it and content right.
            val range = (axis.zScale!!.getRange(axis.currentCategories.last()) - offset + bandwidth)
            maxSafe = axis.currentCategories.size.toDouble() + ((chart.viewPortHandler.contentRight() - range) / bandwidth)
        }
        return Pair(minSafe, maxSafe)
    }

    fun getRequiredLabelHeightOffset(axis: ZAxis): Float {
        return when {
            // Cases are checked in order; only the forced-width case returns maxTickWidth without
            // adding the tick mark size. In the last case, height 20, maxTickWidth 12, truncation
            // and tick 4 give 16.
            axis.zScale != null && axis.zScale!!.isOrdinal() -> axis.labelRotatedHeight + if (axis.configs.drawTickMark) axis.configs.tickMarkSizeInPx else 0f
            axis.configs.customTick -> axis.labelRotatedHeight + if (axis.configs.drawTickMark) axis.configs.tickMarkSizeInPx else 0f
            axis.configs.isForceMaxTickWidth && !axis.configs.maxTickWidth.isNaN() -> axis.configs.maxTickWidth
            else -> (if (axis.configs.isTruncateTick) min(
                axis.labelRotatedHeight,
                axis.configs.maxTickWidth
            ) else axis.labelRotatedHeight) + if (axis.configs.drawTickMark) axis.configs.tickMarkSizeInPx else 0f
        }
    }

    fun getRequiredLabelWidthOffset(axis: ZAxis): Float {
        return when {
            // Same rules as the height offset, applied to the rotated label width.
            axis.zScale != null && axis.zScale!!.isOrdinal() -> axis.labelRotatedWidth + if (axis.configs.drawTickMark) axis.configs.tickMarkSizeInPx else 0f
            axis.configs.customTick -> axis.labelRotatedWidth + if (axis.configs.drawTickMark) axis.configs.tickMarkSizeInPx else 0f
            axis.configs.isForceMaxTickWidth && !axis.configs.maxTickWidth.isNaN() -> axis.configs.maxTickWidth
            else -> (if (axis.configs.isTruncateTick) min(
                axis.labelRotatedWidth,
                axis.configs.maxTickWidth
            ) else axis.labelRotatedWidth) + if (axis.configs.drawTickMark) axis.configs.tickMarkSizeInPx else 0f
        }
    }
}

package com.drararex.core.preprocessors

import com.drararex.core.data.plotoption.BarPlotOptions
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

import kotlin.math.max

/**
 * This is the class for adjusting the scale and padVal on x axis
 *
 * @property chartType chart type whose bar plot options are adjusted
 */
class BarPlotScaleAdjuster(val chartType: ChartType) : IPlotScaleAdjuster() {
    /**
     * fit all the bar items inside the chart view port
     */
    private fun adjustSpacesForDefaultScale(chart: ZChart) {
        val dataSet =
            chart.data!!.getDataSetByType(chartType).toMutableList().apply {
                removeAll(
                    filter { it.isEmptyOrHidden() },
                )
            }
        val sizeOfGroupedBars = chart.data!!.currentBarGroup.size

        val plotOptions = (chart.plotConfig.plotOptions[chartType] as BarPlotOptions)

        // Stacked bars, or groups of at most one bar, keep their current fractions, and xPadVal is
        // left untouched.
        if (plotOptions.isStack || sizeOfGroupedBars <= 1) {
            return
        }

        val fSize = sizeOfGroupedBars.toFloat()
        // Pads each end of the x axis by half of one bar's share of a category. For example, 4
        // grouped bars give a pad of 0.125.
        xPadVal = ((1f / fSize) * 0.5f).toDouble()

        plotOptions.apply {
            // These three fractions fill exactly one category unit. With 4 bars, the group space
            // is 0.025, each bar is 0.219375 and each bar space is 0.024375, so 4 * 0.24375 +
            // 0.025 = 1.
            fGroupSpace = (1f / fSize) * 0.1f

            //Make room for group space and adjust
            fBarWidth = ((1f - fGroupSpace) / fSize) * 0.9f
            fBarSpace = ((1f - fGroupSpace) / fSize) * 0.1f
        }
    }

    /**
     * Get updated(new) properties needed to adjust the viewport.
     *
     * @param chart chart whose bar options are adjusted
     * @param padVal pad value applied to each end of the x axis
     */
    private fun findWidthRestrictionScaleForPadVal1(
        chart: ZChart,
        padVal: Double,
    ) {
        val dataSet =
            chart.data!!.getDataSetByType(chartType).toMutableList().apply {
                removeAll(
                    filter { it.isEmptyOrHidden() },
                )
            }

        // With no visible data sets, the bar options and pad values are left unchanged.
        if (chart.data!!.getVisibleDataSetCount(dataSet) == 0) {
            return
        }

        val sizeOfGroupedBars = chart.data!!.currentBarGroup.size

        val barOption = chart.plotConfig.plotOptions[chartType] as BarPlotOptions?

        if (barOption == null || (barOption.barMinWidPx == .0F && barOption.barMaxWidPx == .0F)) {
            // When no pixel limits are given, the fraction-based defaults are used instead.
            adjustSpacesForDefaultScale(chart)

            return
        }
        // On rotated charts the categories run along the height, so the height is the available
        // length.
        val contentSize = if (chart.plotConfig.isRotated) chart.viewPortHandler.contentHeight() else chart.viewPortHandler.contentWidth()
        val fracHeightOrWidthOfChart = contentSize
            .toFloat()

        val widthPerBarItem = sizeOfGroupedBars.toFloat()

        val maxBarWidthPx = max(barOption.barMaxWidPx, barOption.levelMarkerWidthPixel)
        // Pixels one whole category group needs at the widest bar size, counting each bar's
        // spacing.
        val maxWidth = (maxBarWidthPx + barOption.barSpacePx) * widthPerBarItem +
            if (widthPerBarItem > 1) {
                // add group spacing only if bars are grouped
                barOption.groupSpacePx
            } else {
                0f
            }

        val minBarWidthPx = max(barOption.barMinWidPx, barOption.levelMarkerWidthPixel)

        val minWidth = (minBarWidthPx + barOption.barSpacePx) * widthPerBarItem +
            if (widthPerBarItem > 1) {
                // add group spacing only if bars are grouped
                barOption.groupSpacePx
            } else {
                0f
            }

        // Axis length in category units, counting the pad at both ends. For example, 5 categories
        // with padVal 0.5 give 6.
        val width = chart.xAxis!!.currentCategories.size + (2 * padVal)
        val ratio = (fracHeightOrWidthOfChart / width).toFloat()
        // The widest groups are used only if every category can get them within the content size.
        // Otherwise the narrowest groups are used.
        val isMaxWidthRequiredWithTheCharSize = (maxWidth * width) <= fracHeightOrWidthOfChart
        var finalRequiredWidthOfBar: Float = if (isMaxWidthRequiredWithTheCharSize) {
            maxWidth
        } else {
            minWidth
        }

        // When the available pixels per category fall between the two limits, the groups take
        // exactly that width.
        if (ratio in minWidth..maxWidth) {
            finalRequiredWidthOfBar = ratio
        }

        var f = finalRequiredWidthOfBar
        // total spacing taken by the bars of one group
        val finalHeight = widthPerBarItem * barOption.barSpacePx
        // Zooms in when the groups need more pixels than are available. For example, a 60px group
        // with a ratio of 40 gives a scale of 1.5, and the scale never drops below 1.
        val finalScale = max(1f, finalRequiredWidthOfBar / ratio)
        f -= finalHeight
        // group space counts only if bars are grouped
        val groupSpace = if (widthPerBarItem > 1) barOption.groupSpacePx else 0f
        f -= groupSpace
        // Each bar's share of the group width after the bar spacing and group space are taken out.
        val adjustedY = (f / finalRequiredWidthOfBar) / widthPerBarItem
        val f3 = groupSpace / finalRequiredWidthOfBar
        barOption.fBarWidth = adjustedY
        barOption.fGroupSpace = f3
        if (widthPerBarItem > 1) {
            // For grouped bars, the space is relative to the group width without the group space.
            val adjustedYInverseSpace = (finalHeight) / (finalRequiredWidthOfBar - barOption.groupSpacePx)
            barOption.fBarSpace = adjustedYInverseSpace
        } else {
            barOption.fBarSpace = (barOption.barSpacePx) / finalRequiredWidthOfBar
        }
        xPadVal = padVal
        scaleX = finalScale

        if (isMaxWidthRequiredWithTheCharSize) {
            // Pixels left over beyond the widest groups become padding split over both ends. For
            // example, 600px of content, 80px groups and a width of 5 give (7.5 - 5) / 2 = 1.25.
            xPadVal = ((fracHeightOrWidthOfChart / finalRequiredWidthOfBar) - width) / 2
        }

        if (barOption.levelMarkerWidthPixel != .0F && barOption.levelMarkerWidthPixel > barOption.barMaxWidPx) {
            // Marker wider than the widest bar: the marker takes the bar width and the bar is scaled down to match
            val ratio1 = barOption.fBarWidth
            barOption.levelMarkerWidth = ratio1
            // The bar keeps its ratio to the marker: barMaxWidPx / levelMarkerWidthPixel of the
            // marker width.
            barOption.fBarWidth = barOption.barMaxWidPx * (barOption.levelMarkerWidth / barOption.levelMarkerWidthPixel)
        } else {
            barOption.levelMarkerWidth = (barOption.levelMarkerWidthPixel) / finalRequiredWidthOfBar
        }

        // With zero grouped bars, the divisions above are not finite, so every fraction is reset
        // to zero.
        if (widthPerBarItem == 0f) {
            // Assign default value
            barOption.fBarWidth = .0F
            barOption.fBarSpace = .0F
            barOption.fGroupSpace = .0F
            barOption.levelMarkerWidth = .0F
        }
    }

    fun findWidthRestrictionScaleForPadVal(
        chart: ZChart,
        padVal: Double,
    ) {
        findWidthRestrictionScaleForPadVal1(chart, padVal = padVal)
        val barOption = chart.plotConfig.plotOptions[chartType] as BarPlotOptions?
        chart.data!!.currentBarGroup.size
    }

    override fun prepareViewportAdjustmentProperties(
        chart: ZChart,
        scale: Float,
    ) {
        findWidthRestrictionScaleForPadVal(chart, 0.0)
    }

    /**
     * Bars never pad the y axes.
     */
    override fun getYPadVal(index: Int) = 0.0
}

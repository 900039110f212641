package com.drararex.core.preprocessors

import com.drararex.core.data.ChartData
import com.drararex.core.data.datasetoption.BubbleDataSetOption
import com.drararex.core.data.plotoption.BubblePlotOptions
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

import com.drararex.core.utils.PixelRect
/**
 * The pad values of the x axis and y axis are adjusted based on the maximum shape size
 *
 * @property chartType
 * @property isBarPresent whether the older computation used together with bars applies
 */
class BubblePlotScaleAdjuster(chartType: ChartType, private var isBarPresent: Boolean) :
    IPlotScaleAdjuster() {
    var chartType = chartType

    /**
     * Computes the x and y pad values so that the largest shape fits inside the viewport.
     */
    override fun prepareViewportAdjustmentProperties(
        chart: ZChart,
        scale: Float,
    ) {
        // The isBarPresent flag chooses which padding formula is used.
        if (isBarPresent) {
            prepareViewportAdjustmentPropertiesForBarOld(chart, scale)
        } else {
            prepareViewportAdjustmentPropertiesNew(chart, scale)
        }
    }

    fun prepareViewportAdjustmentPropertiesForBarOld(
        chart: ZChart,
        scale: Float,
    ) {
        val visibleBubble =
            ChartData.getVisibleDataSetByType(
                chart.data!!.dataSets!!,
                this.chartType,
            )

        // With no visible data sets, the pad values stay as they were.
        if (visibleBubble.isEmpty()) {
            return
        }
        var strokeSize = 0
        // This starts below any real size, so the first visible data set always replaces it.
        var maximumSize: Double = -Float.MAX_VALUE.toDouble()
        visibleBubble.forEach {
            if (!it.isVisible) {
                return@forEach
            }
            if (this.chartType == ChartType.BUBBLE) {
                // Stroke width is added only for BUBBLE charts. For other types it stays 0.
                strokeSize =
                    ((it.dataSetOption as? BubbleDataSetOption)?.shapeProperties?.strokeWidth)
                        ?: 0
            }

            (chart.plotConfig.plotOptions[this.chartType] as BubblePlotOptions).let { plotOption ->
                val size = (plotOption.maximumShapeSizeInPixel + strokeSize)
                if (size > maximumSize) {
                    maximumSize = size.toDouble()
                }
            }
        }
        val fracHeightOrWidthOfChart =
            if (chart.plotConfig.isRotated) {
                (chart.contentRect as PixelRect).height.toFloat()
            } else {
                (chart.contentRect as PixelRect).width.toFloat()
            }

        val xAxis = chart.xAxis
        val xRange = xAxis.domainRange

        val ratio = fracHeightOrWidthOfChart / maximumSize

        // For example, xRange 10, 500px of content and a 50px shape give a ratio of 10, so (1 +
        // 10) / 10 / 2 = 0.55 at scale 1.
        xPadVal = (xRange / ratio + xRange) / ratio / scale / 2

        val fracHeightOrWidthOfChartOnYAxis =
            if (chart.plotConfig.isRotated) {
                (chart.contentRect as PixelRect).width.toFloat()
            } else {
                (chart.contentRect as PixelRect).height.toFloat()
            }
        chart.yAxisList.filter { it.configs.enabled }.forEach { axis ->
            val index = chart.indexOf(axis)
            val yRange = axis.domainRange
            val ratio = fracHeightOrWidthOfChartOnYAxis / maximumSize
            // The y pads use the viewport's own scaleY instead of the scale argument.
            setYPadVal(index, (yRange / ratio + yRange) / ratio / chart.viewPortHandler.scaleY / 2)
        }
    }

    /**
     * Computes the pad values from the largest visible shape, leaving that many pixels at both ends of each axis.
     */
    fun prepareViewportAdjustmentPropertiesNew(
        chart: ZChart,
        scale: Float,
    ) {
        val visibleBubble =
            ChartData.getVisibleDataSetByType(chart.data!!.dataSets!!, chartType)

        val plotOption = chart.plotConfig.plotOptions[chartType] as BubblePlotOptions?

        if (visibleBubble.isEmpty() || plotOption == null) {
            return
        }

        // Calculate the maximum size of the shape in the visible data set. This is done to get some idea of how
        // much space a shape can take in terms of screen rect so that the same space can be left in the axis.
        // Consider touch point size as well, else point will start appearing at edges in few case.
        val maxSize =
            visibleBubble.maxOf { dataSet ->
                var strokeSize = 0
                if (chartType == ChartType.BUBBLE) {
                    strokeSize =
                        ((dataSet.dataSetOption as? BubbleDataSetOption)?.shapeProperties?.strokeWidth) ?: 0
                }

                // Hidden data sets yield -Float.MAX_VALUE, so they never set maxOf. The extra 10px
                // leaves room for the touch point.
                if (dataSet.isVisible) {
                    (plotOption.maximumShapeSizeInPixel + strokeSize + 10).toFloat()
                } else {
                    -Float.MAX_VALUE
                }
            }

        val contentWidth =
            if (chart.plotConfig.isRotated) {
                (chart.contentRect as PixelRect).height.toFloat()
            } else {
                (chart.contentRect as PixelRect).width.toFloat()
            }

        // Domain is that actual data provided with chart. like (1, 2, 1, 2, 3, 4, ...)
        val domainRange = chart.xAxis.domainRange

        // The pixels left for the shape at each end are turned into domain units of the remaining
        // drawable width (content width minus the shape size) and split between both ends.
        var factor = (domainRange * maxSize) / (contentWidth - maxSize) / 2
        // At a higher zoom each domain unit spans more pixels, so the same pixel margin needs
        // fewer units. For example, domain 10, a 60px shape and 660px of content give 10 * 60 /
        // 600 / 2 = 0.5 at scale 1, which is half a shape at each end.
        factor = factor / scale
        xPadVal = factor

        val fracHeightOrWidthOfChartOnYAxis =
            if (chart.plotConfig.isRotated) {
                (chart.contentRect as PixelRect).width.toFloat()
            } else {
                (chart.contentRect as PixelRect).height.toFloat()
            }
        chart.yAxisList.filter { it.configs.enabled }.forEach { axis ->
            val index = chart.indexOf(axis)
            val yRange = axis.domainRange
            // The same formula as the x pad, applied per enabled y axis, using the perpendicular
            // content dimension and without the scale.
            val ratio = (yRange * maxSize) / (fracHeightOrWidthOfChartOnYAxis - maxSize) / 2
            setYPadVal(index, ratio)
        }
    }
}

/*
 * Computes zoom factors that keep each heat map cell at least a configured pixel size. The content
 * width and height are swapped when the chart is rotated. scaleX comes from the x axis category
 * count and the padding, and scaleY from the y axis domain range. Both can only grow, because of
 * the base class clamp.
 */
package com.drararex.core.preprocessors

import com.drararex.core.data.plotoption.HeatMapPlotOption
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getAxisIndex
import kotlin.math.max

class HeatMapPlotScaleAdjuster : IPlotScaleAdjuster() {

    private fun findWidthRestrictionScaleForPadVal(zChart: ZChart, bottomPadding: Double) {
        val plots = zChart.plotConfig.plotOptions
        val plotConfig = plots[ChartType.HEAT_MAP] as HeatMapPlotOption

        val contentWidth =
            if (zChart.plotConfig.isRotated)
                zChart.viewPortHandler.contentHeight().toDouble()
            else
                zChart.viewPortHandler.contentWidth().toDouble()

        val contentHeight =
            if (zChart.plotConfig.isRotated)
                zChart.viewPortHandler.contentWidth().toDouble()
            else
                zChart.viewPortHandler.contentHeight().toDouble()


        // Returns before touching scaleX or scaleY when there is no heat map set, which leaves the
        // earlier values in place.
        val data = zChart.data!!
        val set = data.getDataSetByType(ChartType.HEAT_MAP)
            .takeIf { it.isNotEmpty() }?.get(0) ?: return

        if (plotConfig.minWidPx != 0f) {

            val minWidth = plotConfig.minWidPx * 1.0f

            val xAxis = zChart.xAxis!!
            val totalCats = xAxis.currentCategories.size
            // Example: a width of 300 with 10 categories and no padding gives 30 px per item, and
            // minWidPx 45 then makes scaleX 1.5.
            val widthPerItem =
                (contentWidth / ((2.0 * bottomPadding) + totalCats)).toFloat()

            var reqdWidthPerItem = max(widthPerItem, minWidth)
            val rscaleX = max(1.0, (reqdWidthPerItem.toFloat() / widthPerItem.toFloat()).toDouble())
            xPadVal = 0.0
            scaleX = rscaleX.toFloat()
        } else
            xPadVal = 0.0


        // A zero minimum height skips the vertical check.
        if (plotConfig.minHeightPx == 0f)
            return

        val yAxis = zChart.getYAxis(set.getAxisIndex())!!
        val heightPerItem = (contentHeight / yAxis.domainRange).toFloat()

        var reqdHeightPerItem = max(heightPerItem, plotConfig.minHeightPx)
        val rscaleY = max(1.0, (reqdHeightPerItem / heightPerItem).toDouble())

        scaleY = rscaleY.toFloat()
    }

    override fun prepareViewportAdjustmentProperties(chart: ZChart, bottomPadding: Float) {

        findWidthRestrictionScaleForPadVal(chart, 0.0)
    }
}

/*
 * Builds a pie chart configuration for the drararex chart library from a list of values and color
 * resources. getPieChartConfig fills one fresh ZChartConfig in three steps: first column metadata
 * with an ordinal label column and a linear value column, then the data set, then the pie plot
 * options. Each step writes into the same config object, so all three must run on it before it is
 * used.
 */
package com.zoho.ma.util

import android.content.Context
import com.drararex.core.color.getCol
import com.drararex.core.configs.ColumnInfo
import com.drararex.core.configs.ZChartConfig
import com.drararex.core.data.ChartData
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.plotoption.PiePlotOptions
import com.drararex.core.scale.ZDataType
import com.drararex.core.viz.ChartType

object KMPChartHelper {
    /**
     * Column 0 holds the entry labels and column 1 the numbers, matching the Entry(label, value)
     * pairs that setData builds; yColumnIndex takes one list per series, here a single series
     * reading column 1.
     */
    private fun createMetaInfo(
        zChartConfig: ZChartConfig,
    ) {
        val xColumnInfo = ColumnInfo().apply {
            this.dataType = ZDataType.ORDINAL
            this.dataIndex = 0
        }

        val yColumnInfo = ColumnInfo().apply {
            this.dataType = ZDataType.LINEAR
            this.dataIndex = 1
        }

        zChartConfig.metaInfo.columns.add(xColumnInfo)
        zChartConfig.metaInfo.columns.add(yColumnInfo)
        zChartConfig.metaInfo.xColumnIndex = 0
        zChartConfig.metaInfo.yColumnIndex.add(mutableListOf(1))
    }

    private fun setData(context: Context, zChartConfig: ZChartConfig, values: List<Double>, colorList: List<Int>) {
        val entries = mutableListOf<Entry>()
        // Labels are the list positions, so values [3.0, 5.0] become entries "0" with 3.0 and "1"
        // with 5.0.
        values.forEachIndexed { i, value ->
            entries.add(Entry(i.toString(), value))
        }

        val dataSet = DataSet(values = entries, label = "", chartType = ChartType.PIE)

        // Colors pair with slices by position; each item in colorList is a color resource resolved
        // through the context.
        dataSet.colors = colorList.map {
            context.getColor(it).getCol()
        }.toMutableList()

        val chartData = ChartData(dataSet)
        chartData.setDrawValues(false)

        zChartConfig.chartData = chartData
    }

    fun getPieChartConfig(
        context: Context,
        values: List<Double>,
        colorList: List<Int>,
    ): ZChartConfig {
        val zChartConfig = ZChartConfig()
        createMetaInfo(
            zChartConfig
        )
        setData(context, zChartConfig, values, colorList)
        preparePlotOptions(zChartConfig)
        return zChartConfig
    }

    fun preparePlotOptions(
        zChartConfig: ZChartConfig
    ) {
        // Expects the config to already hold PiePlotOptions under ChartType.PIE; the !! below
        // throws if it does not.
        val plotOptions =
            zChartConfig.plotConfig.plotOptions[ChartType.PIE] as PiePlotOptions?
        with(zChartConfig.plotConfig) {
            // All outer offsets are zeroed so the pie fills its view.
            this.minOffset = 0f
            this.extraTopOffset = 0f
            this.extraLeftOffset = 0f
            this.extraRightOffset = 0f
            this.extraBottomOffset = 0f
        }
        with(plotOptions!!) {
            this.isOuterRingEnabled = false
            this.isInnerRingEnabled = false
            this.isCenterCircleEnabled = false
            this.xValuePosition = PiePlotOptions.ValuePosition.OUTSIDE_SLICE
            this.yValuePosition = PiePlotOptions.ValuePosition.OUTSIDE_SLICE
            this.sliceSpaceInPx = 5
            // Slices start at 270 degrees and span the full 360, 5px apart, with entry labels
            // hidden and the inner radius set to 60 percent.
            this.rotationAngle = 270f
            this.maxAngle = 360f
            this.drawEntryLabels = false
            this.innerRadiusPercent = 0.6f
        }
    }
}

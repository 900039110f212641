/*
 * Checks that on a rotated, stacked bar chart with stack sums shown, a sum label starts to the
 * right of its stack's end. The config is built by hand. An ordinal x axis is oriented to the left
 * and a linear y axis sits at the bottom. Two BAR data sets cover the same months, rotation is on,
 * and the bar plot options are set to stack and to show stack sums. The chart is drawn at 1000 by
 * 600 so bar shapes and text sub-shapes get positions. The February stack's right end is then
 * compared with the text shape reading 15.
 */
package com.drararex.core.shapeGenerator

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.drararex.core.configs.AxisConfig
import com.drararex.core.configs.ColumnInfo
import com.drararex.core.configs.ZChartConfig
import com.drararex.core.data.ChartData
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.plotoption.BarPlotOptions
import com.drararex.core.scale.ZDataType
import com.drararex.core.shape.BarPlotObject
import com.drararex.core.shape.BarShape
import com.drararex.core.shape.TextShape
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.view.ChartView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RotatedStackSumLabelSitsPastTheBarTest {

    @Test
    fun onARotatedStackedBarChartASumLabelStartsPastItsBarsEnd() {
        // Opened and clicked counts per month, stacked, with the bars lying along the value axis.
        val config = ZChartConfig()
        config.metaInfo.columns.add(ColumnInfo().apply { dataType = ZDataType.ORDINAL; dataIndex = 0 })
        config.metaInfo.columns.add(ColumnInfo().apply { dataType = ZDataType.LINEAR; dataIndex = 1 })
        // The category axis is ordinal and placed at the left, and the value axis at the bottom,
        // matching the rotation set below.
        config.xAxisConfig._dataType = ZDataType.ORDINAL
        config.xAxisConfig.orient = AxisConfig.ZAxisOrient.LEFT
        config.yAxisConfigs.add(AxisConfig(AxisConfig.ZAxisOrient.BOTTOM))
        // Feb stacks 10 and 5, so its sum label must read 15; Jan's would read 60.
        config.chartData = ChartData(
            DataSet(mutableListOf(Entry("Jan", 40.0), Entry("Feb", 10.0)), "Opened", ChartType.BAR),
            DataSet(mutableListOf(Entry("Jan", 20.0), Entry("Feb", 5.0)), "Clicked", ChartType.BAR)
        )
        config.plotConfig.isRotated = true
        (config.plotConfig.plotOptions[ChartType.BAR] as BarPlotOptions).apply {
            isStack = true
            showStackSumValue = true
        }
        val chart = ZChart(config)
        val view = ChartView(RuntimeEnvironment.getApplication(), chart)
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1000, 600)
        view.draw(Canvas(Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888)))

        val series = (chart.plotObjects[ChartType.BAR] as BarPlotObject).barSeries
        val bars = series.shapeList.map { it as BarShape }
        // Both February segments are considered and the larger right edge is kept, which is the
        // outer end of the stack.
        val febBarsEnd = bars.filter { (it.data as Entry).values[0] == "Feb" }.maxOf { it.x + it.width }
        val drawn = bars.map { listOf(it.x, it.y, it.width, it.height) }.toString() + " " +
            series.subShapes.orEmpty().map { (it as TextShape).let { t -> listOf(t.text, t.x, t.y, t.anchorPoint.x) } }
        // February's sum (15) has room on its right; its label starts there, clear of the bar.
        val febSum = series.subShapes.orEmpty().map { it as TextShape }.singleOrNull { it.text == "15" } ?: throw AssertionError(drawn)
        // The label's anchor x must be 0.0, and its x must lie strictly past the February stack's
        // end.
        assertTrue(drawn, febSum.anchorPoint.x == 0.0 && febSum.x > febBarsEnd)
    }
}

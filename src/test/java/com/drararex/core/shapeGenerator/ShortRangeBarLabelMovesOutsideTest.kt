/*
 * Renders a two-month range-bar chart offscreen at 800 by 800 and checks where the range series
 * places its value labels when labels are asked to sit inside the bars. Measuring, laying out and
 * drawing the ChartView must all happen before the series is read, because the assertions inspect
 * the bar and text shapes that the draw leaves in the plot object.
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
import com.drararex.core.data.plotoption.BarRangePlotOption
import com.drararex.core.scale.ZDataType
import com.drararex.core.shape.BarRangePlotObject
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
import org.robolectric.annotation.GraphicsMode

// Native graphics, so the labels' text has its real size.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ShortRangeBarLabelMovesOutsideTest {

    @Test
    fun aValueLabelTooTallForItsRangeBarIsPlacedAboveIt() {
        // Lowest and highest daily opens per month, value labels inside the bars.
        val config = ZChartConfig()
        // Column 0 holds the ordinal month name and column 1 the linear values, and each Entry
        // carries its low and high as a two-element array.
        config.metaInfo.columns.add(ColumnInfo().apply { dataType = ZDataType.ORDINAL; dataIndex = 0 })
        config.metaInfo.columns.add(ColumnInfo().apply { dataType = ZDataType.LINEAR; dataIndex = 1 })
        config.xAxisConfig._dataType = ZDataType.ORDINAL
        config.yAxisConfigs.add(AxisConfig(AxisConfig.ZAxisOrient.LEFT))
        // January spans 800 units (100 to 900), while February spans only 10 (490 to 500), so
        // February's bar is a small fraction of January's height.
        val opens = DataSet(mutableListOf(Entry("Jan", arrayOf<Any>(100.0, 900.0)), Entry("Feb", arrayOf<Any>(490.0, 500.0))),
            "Opens", ChartType.BAR_RANGE)
        opens.isDrawValuesEnabled = true
        config.chartData = ChartData(opens)
        (config.plotConfig.plotOptions[ChartType.BAR_RANGE] as BarRangePlotOption).isDrawValueAboveBar = false
        val chart = ZChart(config)
        val view = ChartView(RuntimeEnvironment.getApplication(), chart)
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 800, 800)
        view.draw(Canvas(Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888)))

        val series = (chart.plotObjects[ChartType.BAR_RANGE] as BarRangePlotObject).barRangePlotSeries
        val bars = series.shapeList.map { it as BarShape }
        val labels = series.subShapes.orEmpty().map { it as TextShape }
        // Every bar's geometry and every label's text, position and vertical anchor go into the
        // failure message, so a failed assertion shows the whole layout.
        val drawn = bars.map { listOf(it.x, it.y, it.width, it.height) }.toString() + " " +
            labels.map { listOf(it.text, it.x, it.y, it.anchorPoint.y) }
        val (jan, feb) = bars
        // January's tall bar keeps its top label inside; February's bar (490 to 500) is shorter
        // than the label, whose bottom then sits just above the bar.
        assertTrue(drawn, labels.any { it.x == jan.centerX() && it.anchorPoint.y == 0.0 && it.y > jan.y })
        // An anchor y of 1.0 pins the label's bottom at its y. With y less than feb.y, that bottom
        // lies above the bar's top.
        assertTrue(drawn, labels.any { it.x == feb.centerX() && it.anchorPoint.y == 1.0 && it.y < feb.y })
    }
}

/*
 * Checks that a bubble-pie chart draws a data label only where the label fits inside its bubble.
 * The JSON gives two series over the same two months. Each row holds a y value, a size in the z
 * column and a slice share, and data labels are on at 14 px. The chart is drawn into a 600 by 600
 * ChartView. The bubble arcs and the label text shapes are then read from the plot series.
 */
package com.drararex.core.shapeGenerator

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.drararex.core.jsonparser.newparser.ChartParser
import com.drararex.core.shape.ArcShape
import com.drararex.core.shape.BubblePiePlotObject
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

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BubblePieLabelsThatDoNotFitAreLeftOutTest {

    @Test
    fun aBubbleGetsOnlyTheLabelsThatFitInsideIt() {
        // Two series share each point, so each bubble is a pie of two slices; long labels are not allowed.
        val config = ChartParser().parse("""{
            "metadata": {
                "columns": [
                    {"columnname": "Month", "datatype": "ordinal", "dataindex": 0},
                    {"columnname": "Revenue", "datatype": "numeric", "dataindex": 1},
                    {"columnname": "Deals", "datatype": "numeric", "dataindex": 2},
                    {"columnname": "Share", "datatype": "numeric", "dataindex": 3}
                ],
                "axes": {"x": [0], "y": [[1]], "z": [2]}
            },
            "chart": {"plot": {"plotoptions": {"bubblepie": {"datalabels": {"show": true, "fontSize": 14}}}}},
            "seriesdata": {"type": "bubblepie", "chartdata": [
                {"seriesname": "Won", "data": [["Jan", 1234567.89, 5, 3], ["Feb", 2345678.91, 9, 4]]},
                {"seriesname": "Lost", "data": [["Jan", 1234567.89, 5, 2], ["Feb", 2345678.91, 9, 6]]}
            ]}
        }""")
        val context = RuntimeEnvironment.getApplication()
        val chart = ZChart(config)
        val view = ChartView(context, chart)
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 600, 600)
        view.draw(Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)))

        val series = (chart.plotObjects[ChartType.BUBBLE_PIE] as BubblePiePlotObject).bubblePieSeries!!
        val bubbles = series.shapeList!!.map { it as ArcShape }
        // The label texts are the series' sub-shapes, kept separate from the arc shapes in
        // shapeList.
        val labels = series.subShapes!!.map { it as TextShape }
        val drawn = labels.map { it.text to it.textWidth }
        // Jan's bubble is the smallest (26 px), too small for its 1,234,567.89 labels; Feb's (100 px) holds its own.
        val shown = "bubbles ${bubbles.map { it.radius * 2 }}, labels $drawn"
        // No label may read Jan's formatted value, while Feb's must appear exactly twice, once for
        // each series' slice.
        assertTrue(shown, drawn.none { it.first == "1,234,567.89" } && drawn.count { it.first == "2,345,678.91" } == 2)
    }
}

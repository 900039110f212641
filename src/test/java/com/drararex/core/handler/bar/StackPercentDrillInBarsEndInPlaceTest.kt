/*
 * A Robolectric test that parses a two-series stacked bar chart over three months and lays it out
 * at 600 by 600 with a StackPercentPanHandler as its scroll handler. It drags a finger upward from
 * the Jan stack, then idles the main looper so the drill-in can settle. After that, each data set
 * holds one value. The test checks that the Opened bar (30) is taller than the Clicked bar (10),
 * and that both lie inside the content rect.
 */
package com.drararex.core.handler.bar

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.drararex.core.jsonparser.newparser.ChartParser
import com.drararex.core.shape.BarShape
import com.drararex.core.utils.helpers.BarHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.view.ChartView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StackPercentDrillInBarsEndInPlaceTest {

    @Test
    fun afterADrillInTheNewBarsStandOnTheAxisSizedByTheirValues() {
        val config = ChartParser().parse("""{
            "metadata": {
                "columns": [
                    {"columnname": "Month", "datatype": "ordinal", "dataindex": 0},
                    {"columnname": "Opens", "datatype": "numeric", "dataindex": 1}
                ],
                "axes": {"x": [0], "y": [[1]]}
            },
            "seriesdata": {"type": "stkdbar", "chartdata": [
                {"seriesname": "Opened", "data": [["Jan", 30], ["Feb", 20], ["Mar", 25]]},
                {"seriesname": "Clicked", "data": [["Jan", 10], ["Feb", 15], ["Mar", 5]]}
            ]}
        }""")
        val context = RuntimeEnvironment.getApplication()
        val chart = ZChart(config)
        // The handler is set before the view is made and touched, so the drag below goes through
        // it.
        chart.plotConfig.scrollEventListener.handler = StackPercentPanHandler()
        val view = ChartView(context, chart)
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 600, 600)
        view.draw(Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)))

        // A drag straight up from the Jan stack, well past the drill distance.
        fun bars() = BarHelper.getPlotSeries(chart.plotObjects[ChartType.BAR], ChartType.BAR).shapeList.map { it as BarShape }
        // The Jan stack is the leftmost bar that is enabled and has a height.
        val jan = bars().filter { it.isEnabled && it.height > 0f }.minBy { it.x }
        val x = jan.x + jan.width / 2
        var y = jan.y + jan.height / 2
        val plot = chart.viewPortHandler.getContentRect()
        var time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // Forty moves of 15 px, 10 ms apart, carry the finger 600 px up over 400 ms.
        repeat(40) {
            y -= 15f
            time += 10
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        time += 10
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0))
        // Running two seconds of main looper tasks lets posted work, such as animations, finish
        // before the shapes are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // Jan's two values now stand side by side: the larger is the taller, both inside the plot.
        val drilled = bars().filter { it.isEnabled }
        val shown = drilled.map { listOf(it.data, it.y, it.height) }.toString() + " in $plot"
        // single() fails unless exactly one enabled bar holds each data set's only value.
        val opened = drilled.single { it.data == chart.data!!.dataSets[0].values!!.single() }
        val clicked = drilled.single { it.data == chart.data!!.dataSets[1].values!!.single() }
        // The one-pixel slack on each side of the content rect absorbs float rounding at the plot
        // edges.
        assertTrue(shown, opened.height > clicked.height && drilled.all { it.y >= plot.top - 1 && it.y + it.height <= plot.bottom + 1 })
    }
}

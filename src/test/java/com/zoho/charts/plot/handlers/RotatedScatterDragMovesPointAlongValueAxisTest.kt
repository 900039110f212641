/*
 * Lays out a rotated scatter chart, drags its middle point 100 px left through ScatterPanHandler,
 * and checks that the point moved along x only. The container must be measured, laid out and drawn
 * first, so the marker shapes have positions. The handler is then called directly: once with a
 * BEGIN recognizer on a down event, then with ten UPDATE recognizers on move events. The final
 * assertion compares the shape's position before and after.
 */
package com.zoho.charts.plot.handlers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.zoho.charts.model.data.ChartData
import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.model.datasetoption.ScatterDataSetOption
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.container.ComposeContainer
import com.zoho.charts.plot.listener.GestureState
import com.zoho.charts.plot.recognizer.ScrollEventRecognizer
import com.zoho.charts.shape.MarkerShape
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RotatedScatterDragMovesPointAlongValueAxisTest {

    @Test
    fun aSidewaysDragOnAPointOfARotatedScatterMovesItAlongTheValueAxis() {
        val context = RuntimeEnvironment.getApplication()
        val container = ComposeContainer(context)
        val chart = container.chart
        // The y axis is created before the data is set.
        chart.createYAxis()
        chart.setRotated(true)
        val dataSet = DataSet(listOf(Entry(1, 20), Entry(2, 35), Entry(3, 50)), "Opens", ZChart.ChartType.SCATTER)
        dataSet.dataSetOption = ScatterDataSetOption()
        chart.setData(ChartData(dataSet), true)
        chart.scrollEventListener.handler = ScatterPanHandler()
        // Exact 800 by 800 specs; the draw gives the shapes their x and y.
        container.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        container.layout(0, 0, 800, 800)
        container.draw(Canvas(Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888)))

        // The middle point; on a rotated chart its value runs left to right.
        val point = chart.getShapeForObject(chart.data.dataSets[0].values[1]) as MarkerShape
        val (fromX, fromY) = point.x to point.y
        // The touch listener's scroll: BEGIN on the point, then updates of the finger's own
        // displacement, here 10 px to the left each, towards smaller values.
        val handler = chart.scrollEventListener.handler
        val time = SystemClock.uptimeMillis()
        val begin = ScrollEventRecognizer().apply { state = GestureState.BEGIN }
        // BEGIN comes first, on a down event at the point itself.
        handler.execute(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, fromY, 0), point, chart, begin)
        for (step in 1..10) {
            // distanceX is each step's own displacement, always -10. The event's x is cumulative:
            // after step 10 the finger is at fromX - 100.
            val update = ScrollEventRecognizer().apply { state = GestureState.UPDATE; distanceX = -10f }
            handler.execute(MotionEvent.obtain(time, time + 10L * step, MotionEvent.ACTION_MOVE, fromX - 10f * step, fromY, 0), point, chart, update)
        }

        val moved = "point ($fromX, $fromY) -> (${point.x}, ${point.y}) after a 100 px drag left"
        // The bound is half the drag, so the point must move at least 50 px left. y may drift by
        // less than 1 px.
        assertTrue(moved, point.x < fromX - 50f && Math.abs(point.y - fromY) < 1f)
    }
}

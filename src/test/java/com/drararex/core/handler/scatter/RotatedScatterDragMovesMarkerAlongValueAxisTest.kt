/*
 * Checks that a sideways drag on a marker of a rotated scatter chart moves it horizontally, the
 * direction its value runs once the axes are swapped. The chart is parsed from JSON and rotated
 * before the ZChart is built. A ScatterPanHandler is installed as its scroll handler. The chart is
 * then measured, laid out and drawn in an 800 by 800 ChartView so the markers have pixel
 * positions. The handler is fed one BEGIN event and ten UPDATE events, all against the same
 * MarkerShape, whose coordinates are read afterwards.
 */
package com.drararex.core.handler.scatter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.drararex.core.jsonparser.newparser.ChartParser
import com.drararex.core.listener.GestureState
import com.drararex.core.recognizer.ScrollEventRecognizer
import com.drararex.core.shape.MarkerShape
import com.drararex.core.utils.helpers.ScatterBubbleHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.view.ChartView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RotatedScatterDragMovesMarkerAlongValueAxisTest {

    @Test
    fun aSidewaysDragOnAMarkerOfARotatedScatterMovesItAlongTheValueAxis() {
        val config = ChartParser().parse("""{
            "metadata": {
                "columns": [
                    {"columnname": "Day", "datatype": "numeric", "dataindex": 0},
                    {"columnname": "Opens", "datatype": "numeric", "dataindex": 1}
                ],
                "axes": {"x": [0], "y": [[1]]}
            },
            "seriesdata": {"type": "scatter", "chartdata": [
                {"seriesname": "Opens", "data": [[1, 20], [2, 35], [3, 50]]}
            ]}
        }""")
        // Set on the parsed config before ZChart is constructed, so the chart is built rotated
        // from the start.
        config.plotConfig.isRotated = true
        val chart = ZChart(config)
        val handler = ScatterPanHandler()
        // The same handler instance is attached to the chart's scroll listener and also called
        // directly below.
        chart.plotConfig.scrollEventListener.handler = handler
        val view = ChartView(RuntimeEnvironment.getApplication(), chart)
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 800, 800)
        // Drawing into an offscreen bitmap produces the positioned marker shapes that are read
        // next.
        view.draw(Canvas(Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888)))

        // The middle marker; on a rotated chart its value runs left to right.
        val point = ScatterBubbleHelper.getPlotSeriesForType(chart.plotObjects, ChartType.SCATTER)!!.shapeList
            .map { it as MarkerShape }.sortedBy { it.x }[1]
        // The start position is captured before any event because the handler changes this same
        // shape object.
        val (fromX, fromY) = point.x to point.y
        // As the compose drag sends it: BEGIN where the finger went down, then updates of the
        // finger's own displacement, here 10 px to the right each, towards larger values.
        handler.execute(point, chart, ScrollEventRecognizer().apply { state = GestureState.BEGIN; addTouchPoint(fromX, fromY) })
        // The touch point moves 10 px further at each step, reaching 100 px right of the start at
        // step 10, while distanceX reports the 10 px step itself.
        for (step in 1..10) {
            val update = ScrollEventRecognizer().apply { state = GestureState.UPDATE; distanceX = 10f; addTouchPoint(fromX + 10f * step, fromY) }
            handler.execute(point, chart, update)
        }

        val moved = "marker ($fromX, $fromY) -> (${point.x}, ${point.y}) after a 100 px drag right"
        // The marker may lag the finger: it only has to travel more than half of the 100 px drag
        // to the right, and its y may drift by less than 1 px.
        assertTrue(moved, point.x > fromX + 50f && Math.abs(point.y - fromY) < 1f)
    }
}

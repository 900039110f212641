/*
 * Checks under Robolectric that one tap on a chart note's marker reaches only the note's handler,
 * even when the chart also has tap and double-tap handlers. The test builds a three-point line
 * chart in a container and attaches one note to the middle entry. Each handler records its call in
 * a shared list. The container is laid out and drawn so the marker has a position. Then the test
 * sends one down and up event and lets the main looper run past the double-tap wait before
 * comparing the list.
 */
package com.zoho.charts.plot.listener

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.drararex.core.utils.FSize
import com.zoho.charts.model.data.ChartData
import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.model.data.NoteEntry
import com.zoho.charts.model.data.Notes
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.container.ComposeContainer
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.shape.MarkerShape
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NoteTapWithDoubleTapHandlerTest {

    @Test
    fun aTapOnANoteOfAChartWithADoubleTapHandlerGoesToTheNoteHandler() {
        val context = RuntimeEnvironment.getApplication()
        val container = ComposeContainer(context)
        val chart = container.chart
        chart.createYAxis()
        val dataSet = DataSet(listOf(Entry(1, 20), Entry(2, 35), Entry(3, 50)), "Opens", ZChart.ChartType.LINE)
        chart.setData(ChartData(dataSet), true)
        val note = NoteEntry(dataSet.values[1], "Newsletter sent")
        // With a 40 by 40 marker, an offset of 10 from the marker's x and y falls inside it
        // whether those are its corner or its centre.
        note.markerProperties.size = FSize(40f, 40f)
        // Each handler appends its own label, so the final list shows which handlers ran and in
        // what order.
        val taps = mutableListOf<String>()
        chart.setNotes(Notes().apply {
            noteEntries = arrayOf(note)
            tapEventHandler = ChartEventHandler { _, _, _, _ -> taps.add("note") }
        })
        chart.tapEventListener.handler = ChartEventHandler { _, _, _, _ -> taps.add("chart") }
        chart.doubleTapEventListener.handler = ChartEventHandler { _, _, _, _ -> taps.add("double") }
        // The container is measured, laid out and drawn at 800 by 800 before the marker is looked
        // up, so its x and y are read after a draw pass.
        container.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        container.layout(0, 0, 800, 800)
        container.draw(Canvas(Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888)))

        // One tap inside the note's marker, then the double-tap timeout passes.
        val marker = chart.getNoteShapeForEntry(note.noteData) as MarkerShape
        val (x, y) = marker.x + 10f to marker.y + 10f
        val time = SystemClock.uptimeMillis()
        chart.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up event comes 50 ms after the down at the same point, so the pair reads as a quick
        // tap and not as a drag or long press.
        chart.onTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Idling the paused main looper for 500 ms lets any delayed message run, so a handler
        // waiting to rule out a second tap has its chance before the assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        // Exactly one entry, "note", is expected: neither the chart's tap handler nor its
        // double-tap handler may fire as well.
        assertEquals(listOf("note"), taps)
    }
}

/*
 * Checks that a bounce-and-spam report becomes a donut chart, and that tapping a slice reports and
 * highlights it. drawReportDonut converts the three counts with getToDouble and builds a ZChart
 * from KMPChartHelper's pie config and the card's colours. It measures, lays out and draws a 600
 * by 600 ChartView so the arc shapes get their geometry. slices reads those arcs from the pie plot
 * object. The tap test installs a PieTapHandler and a listener that records each selection. It
 * sends a down and an up event through the view, then runs the main looper so the highlight can
 * take effect.
 */
package com.drararex.core.jsonparser

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.drararex.core.components.LegendEntry
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.handler.pie.PieTapHandler
import com.drararex.core.jsonparser.helper.ReportHelperFunctions
import com.drararex.core.listener.ChartActionListener
import com.drararex.core.shape.ArcShape
import com.drararex.core.shape.PiePlotObject
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.view.ChartView
import com.zoho.ma.component.chart.CentrePieChartCardView
import com.zoho.ma.util.KMPChartHelper
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class PieChartFromReportDataTest {

    // The dashboard's bounce-and-spam report: counts come as text or numbers.
    private val report = """{"softBounceCount": "6", "hardBounceCount": 3, "spamCount": "1"}"""

    /** Parses the report into the card's slice values and draws the donut (com.drararex) that KMPChartHelper configures. */
    private fun drawReportDonut(): Pair<ChartView, ZChart> {
        val context = RuntimeEnvironment.getApplication()
        val row = JSONObject(report)
        // Keys are read in a fixed order, so slice 0 holds the soft bounces (6), slice 1 the hard
        // bounces (3) and slice 2 the spam count (1).
        val values = listOf("softBounceCount", "hardBounceCount", "spamCount").map { ReportHelperFunctions.getToDouble(row.get(it)) }
        val chart = ZChart(KMPChartHelper.getPieChartConfig(context, values, CentrePieChartCardView.getColors()))
        val view = ChartView(context, chart)
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 600, 600)
        view.draw(Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)))
        return view to chart
    }

    /**
     * Reads the current shape list on every call, so a call after the tap sees the shapes as they
     * are then.
     */
    private fun slices(chart: ZChart) = (chart.plotObjects[ChartType.PIE] as PiePlotObject).pieSeries.shapeList.map { it as ArcShape }

    @Test
    fun aDonutChartIsDrawnFromReportData() {
        val chart = drawReportDonut().second
        // Each entry keeps its count at values[1]; casting to Number accepts whatever numeric type
        // it is stored as.
        assertEquals(listOf(6.0, 3.0, 1.0), chart.data!!.dataSets.single().values.map { (it.values[1] as Number).toDouble() })
        // A slice for each count, sized by its share, around an empty centre.
        val slices = slices(chart)
        assertEquals(3, slices.size)
        // Shares of 6, 3 and 1 out of 10 must give strictly decreasing sweep angles.
        assertTrue(slices.toString(), slices[0].sliceAngle > slices[1].sliceAngle && slices[1].sliceAngle > slices[2].sliceAngle)
        // A positive inner radius smaller than the outer one means the slices form a ring around
        // an empty centre.
        assertTrue(slices[0].innerArcRadius > 0f && slices[0].innerArcRadius < slices[0].radius)
    }

    @Test
    fun aTapOnASliceHighlightsItAndGivesItsValueToTheListener() {
        val (view, chart) = drawReportDonut()
        // One element is added per onValueSelected call, so the later equality check also proves
        // the listener was called exactly once.
        val selected = mutableListOf<List<Entry>?>()
        chart.plotConfig.tapEventListener.handler = PieTapHandler()
        chart.plotConfig.chartActionListener = object : ChartActionListener {
            override fun onScrollEnd(chart: ZChart) {}
            override fun onValueSelected(chart: ZChart, entries: List<Entry>?) { selected.add(entries) }
            override fun checkEmptyData(chart: ZChart) = false
            override fun onEntryAdded(chart: ZChart, entries: List<Entry>, dataSets: List<DataSet>, updateView: Boolean) {}
            override fun onEntryDeleted(chart: ZChart, entries: List<Entry>, dataSets: List<DataSet>, updateView: Boolean) {}
            override fun onLegendDataChange(chart: ZChart, legendEntries: List<LegendEntry>) {}
        }

        // A tap on the ring, within the hard-bounce slice.
        val slice = slices(chart)[1]
        // The mid-radius lies inside the ring's radial band at every angle, so only the angle has
        // to be searched.
        val r = (slice.innerArcRadius + slice.radius) / 2
        // Steps through whole degrees around the slice centre and keeps the first point the
        // slice's own contains check accepts; first throws if no degree qualifies.
        val (x, y) = (0 until 360).map { Math.toRadians(it.toDouble()) }
            .map { slice.centerX + (r * cos(it)).toFloat() to slice.centerY + (r * sin(it)).toFloat() }
            .first { (x, y) -> slice.contains(x, y) }
        // Both events share one down time, with the up 50 ms later at the same spot, so the view
        // sees one short press.
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))

        // Exactly one selection must have been reported, and it must carry exactly the tapped
        // slice's entry.
        assertEquals(listOf(listOf(slice.data)), selected)
        // The reported value must be the hard-bounce count, 3.
        assertEquals(3.0, (selected.single()!!.single().values[1] as Number).toDouble(), 0.0)
        // The slice is highlighted: it slides out of the ring, away from the others' centre.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After one second of idling, every other slice's centre must be more than 10 px from the
        // tapped slice's centre.
        assertTrue(slices(chart).minus(slice).all { hypot(it.centerX - slice.centerX, it.centerY - slice.centerY) > 10f })
    }
}

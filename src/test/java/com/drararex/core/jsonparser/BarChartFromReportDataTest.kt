/*
 * Checks that report rows giving counts and percentages as either text or numbers produce a
 * three-bar chart with the right values, labels and geometry. Each field read from the JSON array
 * goes through ReportHelperFunctions.getToDouble. The counts become entries keyed "0", "1" and
 * "2". Tick labels pair each key with the whole count and a string resource, and value labels map
 * each count to its percentage text. MAChartHelper initialises and then fills a ComposeContainer,
 * which is measured, laid out and drawn 1080 px wide before its data set and bar shapes are
 * inspected.
 */
package com.drararex.core.jsonparser

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.drararex.core.jsonparser.helper.ReportHelperFunctions
import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.container.ComposeContainer
import com.zoho.charts.shape.BarPlotObject
import com.zoho.charts.shape.BarShape
import com.zoho.ma.CommonUtil
import com.zoho.ma.R
import com.zoho.ma.component.chart.helper.MAChartHelper
import com.zoho.ma.util.ViewUtils
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BarChartFromReportDataTest {

    // The dashboard's e-mail report rows (delivered, opened, clicked): counts and percentages come as text or numbers.
    private val report = """[
        {"count": "120", "percentage": "80.0"},
        {"count": 45, "percentage": 30},
        {"count": "9", "percentage": "7.5"}
    ]"""

    @Test
    fun aBarChartIsDrawnFromReportData() {
        val context = RuntimeEnvironment.getApplication()
        val rows = JSONArray(report)
        // JSONObject.get gives a String for "120" and an Integer for 45; getToDouble has to turn
        // both into doubles, 120.0 and 45.0.
        val counts = (0 until rows.length()).map { ReportHelperFunctions.getToDouble(rows.getJSONObject(it).get("count")) }
        val percents = (0 until rows.length()).map { ReportHelperFunctions.getToDouble(rows.getJSONObject(it).get("percentage")) }

        // As EmailStatsHandler builds its bar chart detail and MakeChart draws it.
        val entries = counts.mapIndexed { i, count -> Entry(i.toString(), count) }
        val labels = listOf(R.string.status_delivered, R.string.status_opened, R.string.clicked)
        // For row 0 this yields "0" paired with ("120", the delivered label); toInt drops the
        // fraction of 120.0 before it becomes text.
        val ticks = counts.indices.associate { i -> i.toString() to (counts[i].toInt().toString() to labels[i]) }
        // Keyed by the count itself, so 120.0 maps to "80.0%"; if two rows had equal counts,
        // associate would keep only the later row's percentage.
        val valueLabels = counts.indices.associate { i -> counts[i] to "${percents[i]}%" }
        val container = ComposeContainer(context)
        // Initialisation runs first; createBarChart then fills the chart on the same container.
        MAChartHelper.initBarChart(context, container)
        MAChartHelper.createBarChart(context, entries, ticks, "Delivered",
            CommonUtil.convertResourceToColor(context, listOf(R.color.mint_500, R.color.green_500, R.color.cyan_500)),
            container, true, valueLabels)

        // dpToPx converts 200 dp using the test environment's display density, so the pixel height
        // follows that density.
        val height = ViewUtils.dpToPx(200)
        container.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        container.layout(0, 0, 1080, height)
        container.draw(Canvas(Bitmap.createBitmap(1080, height, Bitmap.Config.ARGB_8888)))

        val chart = container.chart
        val dataSet = chart.data.dataSets.single()
        assertEquals(ZChart.ChartType.BAR, dataSet.chartType)
        assertEquals(listOf(120.0, 45.0, 9.0), dataSet.values.map { it.y })
        // The formatter must turn the first entry back into the first row's percentage text.
        assertEquals("80.0%", chart.data.valueFormatter.getFormattedValue(dataSet.values[0], 120))
        // A bar for each row, side by side inside the plot, each over half its third of the plot
        // wide, the tallest for the most delivered.
        val bars = (chart.plotObjects[ZChart.ChartType.BAR] as BarPlotObject).barSeries.shapeList.map { it as BarShape }
        val plot = chart.viewPortHandler.contentRect
        // Each bar's x, y, width and height plus the plot rect, used only as the failure message.
        val drawn = bars.map { listOf(it.x, it.y, it.width, it.height) }.toString() + " in $plot"
        assertEquals(3, bars.size)
        // Plot width over 6 is half of one third of the plot, so each bar must be wider than half
        // its share; every edge must also stay inside the content rect.
        assertTrue(drawn, bars.all { it.width > plot.width() / 6 && it.x >= plot.left && it.x + it.width <= plot.right && it.y >= plot.top && it.y + it.height <= plot.bottom })
        // Neighbouring bars may touch but not overlap, and must run left to right in row order.
        assertTrue(drawn, bars.zipWithNext().all { (a, b) -> a.x + a.width <= b.x })
        // Heights must fall strictly as the counts do (120, 45, 9), and the smallest bar must
        // still have a height.
        assertTrue(drawn, bars[0].height > bars[1].height && bars[1].height > bars[2].height && bars[2].height > 0f)
    }
}

/*
 * Checks that a contact-growth report whose counts arrive as text or numbers produces a two-series
 * area chart. drawReportChart reads each row twice, once for the marketing and once for the
 * non-marketing count, with the row's date as x, all through getToDouble. It builds a container
 * 250 dp high and initialises it as a line chart with Locale.US. It fills it with both series and
 * forces a measure, layout and draw 1080 px wide so the plot objects exist. The test then reads
 * the chart back and checks the series count, the type, the y values and the maximum.
 */
package com.drararex.core.jsonparser

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.drararex.core.jsonparser.helper.ReportHelperFunctions
import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.model.data.LegendEntry
import com.zoho.charts.plot.charts.SingleChart
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.container.ChartContainer
import com.zoho.ma.component.chart.helper.ListChartHelper
import com.zoho.ma.component.chart.helper.MAChartHelper
import com.zoho.ma.util.ViewUtils
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class ChartFromReportDataTest {

    // A contact-growth report as the list and segment screens receive it: counts come as text or numbers.
    private val report = """[
        {"date": 1700000000000, "marketing": "12", "nonMarketing": 3},
        {"date": 1700086400000, "marketing": "20", "nonMarketing": "5"},
        {"date": 1700172800000, "marketing": 31, "nonMarketing": "8"}
    ]"""

    /** Parses the report and draws its contact-growth chart as the list and segment screens do. */
    private fun drawReportChart(): ChartContainer {
        val context = RuntimeEnvironment.getApplication()
        val rows = JSONArray(report)
        // Both lists take x from the same date field, so the two series share their x values row
        // by row.
        val marketing = (0 until rows.length()).map { i -> rows.getJSONObject(i).let {
            Entry(ReportHelperFunctions.getToDouble(it.get("date")), ReportHelperFunctions.getToDouble(it.get("marketing"))) } }
        val nonMarketing = (0 until rows.length()).map { i -> rows.getJSONObject(i).let {
            Entry(ReportHelperFunctions.getToDouble(it.get("date")), ReportHelperFunctions.getToDouble(it.get("nonMarketing"))) } }

        // As ListDetailContainerFragment.updateContactGrowthStats does it.
        val container = MAChartHelper.createChartInFrameLayout(null, context, ViewUtils.dpToPx(250))
        // A fixed Locale.US is passed rather than the device default, and initialisation comes
        // before the container is filled.
        MAChartHelper.initLineChart(context, container, Locale.US)
        ListChartHelper.setContactGrowthChart(context, container, marketing, nonMarketing, false)

        container.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(ViewUtils.dpToPx(250), View.MeasureSpec.EXACTLY))
        // Uses the same dp conversion as the measure spec, so the layout bounds equal the measured
        // size.
        container.layout(0, 0, 1080, ViewUtils.dpToPx(250))
        val bitmap = Bitmap.createBitmap(1080, ViewUtils.dpToPx(250), Bitmap.Config.ARGB_8888)
        // The bitmap is only a drawing target and is discarded; callers inspect the returned
        // container's chart.
        container.draw(Canvas(bitmap))
        return container
    }

    @Test
    fun aLineChartIsDrawnFromReportData() {
        val chart = drawReportChart().chart
        val data = chart.data
        assertEquals(2, data.dataSets.size)
        // The first series is expected as AREA even though the container was set up through
        // initLineChart.
        assertEquals(ZChart.ChartType.AREA, data.dataSets[0].chartType)
        assertEquals(listOf(12.0, 20.0, 31.0), data.dataSets[0].values.map { it.y })
        assertEquals(listOf(3.0, 5.0, 8.0), data.dataSets[1].values.map { it.y })
        // 31.0 is the third marketing count and exceeds every non-marketing count, so it is the
        // top value of both series.
        assertEquals(31.0, data.getYMax(0), 0.0)
        assertTrue(chart.plotObjects.containsKey(ZChart.ChartType.AREA))
    }

}

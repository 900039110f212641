package com.zoho.ma.viewpresenter.campaignV3

import android.view.View
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.container.ChartContainer
import com.zoho.charts.shape.DataPlotObject
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.campaignDetail
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.tapRow
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignReportFragment
import com.zoho.ma.viewsOf
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class CampaignReportChartTest {

    @Test
    fun aSentCampaignsReportDrawsItsOpensAndClicksOverTime() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        // Ada opened "December news" and clicked in its first hour; Alan opened it two hours later.
        val hour = 3600 * 1000L
        val first = 1765400400000L
        server.records.update("campaignOpens", "3001-9001", JSONObject().put("opened_time_gmt", first + 5 * 60000).put("clicked_time_gmt", first + 10 * 60000))
        server.records.add("campaignOpens", JSONObject().put("id", "3001-9002").put("campaign", "3001").put("contact", "9002")
            .put("opened_time_gmt", first + 2 * hour + 60000))
        val main = startMainActivity()
        main.signInToFirstModule()

        // The user opens the campaign from the list; its detail's first tab is the report.
        main.tapRow(R.id.campaignListRecyclerView, "December news")
        val detail = { main.campaignDetail() }
        val report = { detail()?.childFragmentManager?.fragments?.firstOrNull { it is CampaignReportFragment }?.view }
        val chart = { report()?.findViewById<View>(R.id.email_stat_card_view)?.let { viewsOf(it, ChartContainer::class.java).firstOrNull() }?.chart }
        runUntil { chart()?.data != null && chart()!!.width > 0 }

        // The stats-over-time card's chart holds the opens and the clicks of each hour, counted from the open records.
        val data = chart()!!.data
        assertEquals(listOf(listOf(first.toDouble(), 1.0), listOf((first + 2 * hour).toDouble(), 1.0)), data.dataSets[0].values.map { listOf(it.x, it.y) })
        assertEquals(listOf(listOf(first.toDouble(), 1.0), listOf((first + 2 * hour).toDouble(), 0.0)), data.dataSets[1].values.map { listOf(it.x, it.y) })
        // Its plot is laid out: the area series has its shapes.
        val area = chart()!!.plotObjects[ZChart.ChartType.AREA] as DataPlotObject
        assertTrue(area.plotSeries.shapeList.isNotEmpty())
    }
}

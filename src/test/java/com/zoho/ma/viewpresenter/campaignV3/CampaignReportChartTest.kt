package com.zoho.ma.viewpresenter.campaignV3

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.container.ChartContainer
import com.zoho.charts.shape.DataPlotObject
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.navHost
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.texts
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailContainerFragment
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignReportFragment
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

    /** The chart containers (com.zoho.charts) in [view]. */
    private fun charts(view: View): List<ChartContainer> = when (view) {
        is ChartContainer -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { charts(view.getChildAt(it)) }
        else -> emptyList()
    }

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
        val list = { main.findViewById<RecyclerView>(R.id.campaignListRecyclerView) }
        runUntil { list()?.let { "December news" in texts(it) } == true }
        (0 until list()!!.childCount).map { list()!!.getChildAt(it) }.first { "December news" in texts(it) }.performClick()
        val detail = { main.navHost().childFragmentManager.primaryNavigationFragment as? CampaignDetailContainerFragment }
        val report = { detail()?.childFragmentManager?.fragments?.firstOrNull { it is CampaignReportFragment }?.view }
        val chart = { report()?.findViewById<View>(R.id.email_stat_card_view)?.let { charts(it).firstOrNull() }?.chart }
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

/*
 * Seeds six visits, four from two days earlier and two at the current time, then opens website
 * analytics. It reads the data sets behind the chart in the stats card once the chart has data and
 * has been laid out. Each series is compared as [day start, count] pairs against the start of each
 * visit's UTC day.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import com.zoho.campaigns.ProgramTestRunner
import com.zoho.charts.plot.container.ChartContainer
import com.zoho.ma.BaseApplication
import com.zoho.ma.openModuleFromMore
import com.zoho.ma.navHost
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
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
class WebsiteAnalyticsTimelineTest {

    @Test
    fun statsOverTimeDrawsEachDaysVisitorsAndContactsGenerated() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        // Two days ago Ada, Grace (who became a lead) and an anonymous visitor twice; today Ada (now a lead) and another
        // anonymous visitor.
        val day = 24 * 3600 * 1000L
        val now = System.currentTimeMillis() - 60_000
        // Each triple holds the visitor, the visit time and the became-lead flag. "v3" visits
        // twice, one minute apart, on the earlier day.
        val visits = listOf(Triple("ada", now - 2 * day, false), Triple("grace", now - 2 * day, true), Triple("v3", now - 2 * day, false),
            Triple("v3", now - 2 * day + 60_000, false), Triple("ada", now, true), Triple("v4", now, false))
        for ((visitor, time, lead) in visits) {
            server.records.add("webVisits", JSONObject().put("org", "5001").put("visitor", visitor).put("known", !visitor.startsWith("v"))
                .put("device", "Desktop").put("time_gmt", time).put("became_lead", lead))
        }
        val main = startMainActivity()
        main.signInToFirstModule()
        main.openModuleFromMore("website_analytics")

        // The stats-over-time card (last 28 days) draws a line for each series, a point for each day with visits.
        val screen = { main.navHost().childFragmentManager.primaryNavigationFragment as? WebsiteAnalyticsFragment }
        // The chart is the first ChartContainer under the stats card, and its chart object holds
        // the plotted data.
        val chart = { screen()?.view?.let { viewsOf(screen()!!.binding.statsCardView, ChartContainer::class.java).firstOrNull() }?.chart }
        // A width above zero means the chart has been laid out, not merely given data.
        runUntil { chart()?.data != null && chart()!!.width > 0 }
        assertTrue(server.received.contains("PUT /api/v3/5001/lead/generatedleadsgrowth"))
        // Subtracting the remainder of one day gives the start of the UTC day. For example,
        // 90,000,000 ms becomes 86,400,000.
        val first = (now - 2 * day) - (now - 2 * day) % day
        val today = now - now % day
        // On the earlier day there are 3 distinct visitors ("ada", "grace" and "v3"), 2 known, 1
        // anonymous and 1 lead. On the current day there are 2 visitors, 1 known, 1 anonymous and
        // 1 lead. The series are expected in the order contacts, all visitors, known, anonymous.
        val series = chart()!!.data.dataSets.map { set -> set.values.map { listOf(it.x.toLong(), it.y.toLong()) } }
        // Contacts generated, all visitors, known, anonymous.
        assertEquals(listOf(
            listOf(listOf(first, 1L), listOf(today, 1L)),
            listOf(listOf(first, 3L), listOf(today, 2L)),
            listOf(listOf(first, 2L), listOf(today, 1L)),
            listOf(listOf(first, 1L), listOf(today, 1L))), series)
    }
}

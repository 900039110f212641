package com.zoho.ma.viewpresenter.planner

import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.component.chart.BarChartView
import com.zoho.ma.navHost
import com.zoho.ma.openModuleFromMore
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.tapRow
import com.zoho.ma.viewpresenter.campaignV3.ui.RowStatInfo
import com.zoho.ma.texts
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
class PlannerReportCardsTest {

    @Test
    fun thePlannerReportCountsItsFunnelLocationsAndRevenueFromItsVisitsAndDeals() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        // Today the spring launch brought Ada (she became a lead and her deal was won), Grace and Alan from the UK,
        // Linus from Finland, and one anonymous visitor; Linus's deal is still open.
        val now = System.currentTimeMillis() - 60_000
        for ((visitor, country, lead) in listOf(Triple("ada", "United Kingdom", true), Triple("grace", "United Kingdom", false),
                Triple("alan", "United Kingdom", false), Triple("linus", "Finland", false), Triple("v7", "Finland", false))) {
            server.records.add("webVisits", JSONObject().put("org", "5001").put("planner", "4101").put("visitor", visitor).put("known", visitor != "v7")
                .put("country", country).put("time_gmt", now).put("became_lead", lead))
        }
        server.records.add("deals", JSONObject().put("org", "5001").put("planner", "4101").put("visitor", "ada").put("stage", "Closed Won").put("amount", 4500).put("closed_time_gmt", now))
        server.records.add("deals", JSONObject().put("org", "5001").put("planner", "4101").put("visitor", "linus").put("stage", "Negotiation").put("amount", 900).put("closed_time_gmt", now))
        // Beside its completed launch email and its flyers in progress, a second completed activity.
        server.records.add("plannerActivities", JSONObject().put("org", "5001").put("planner", "4101").put("name", "Launch webinar").put("status", "Completed"))
        val main = startMainActivity()
        main.signInToFirstModule()

        // The planner's detail, from the planner list, opens its report from the engagement card.
        main.openModuleFromMore("planner")
        main.tapRow(R.id.smsCampListRecyclerView, "Spring launch")
        val detail = { main.navHost().childFragmentManager.primaryNavigationFragment as? PlannerDetailFragment }
        runUntil { detail()?.view != null && detail()!!.binding.engagementCardView.hasOnClickListeners() }
        detail()!!.binding.engagementCardView.performClick()
        val report = { main.navHost().childFragmentManager.primaryNavigationFragment as? PlannerReportFragment }

        // The known visitors' funnel (the planner's visitor type): 4 visited, 1 became a lead, 1 deal won.
        val funnel = { report()?.view?.let { viewsOf(it, BarChartView::class.java).firstOrNull() }?.let { texts(it).filter { text -> text.isNotBlank() } } }
        runUntil { funnel()?.contains("Won deals") == true }
        assertEquals(listOf("4", "Visited", "1", "Became leads", "1", "Won deals"), funnel())
        // The website visits by location: three known visitors from the UK, one from Finland.
        val binding = report()!!.binding
        runUntil { "Finland" in texts(binding.opensByLocationCardView.viewPager) }
        assertEquals(listOf("3", "United Kingdom", "1", "Finland"), texts(binding.opensByLocationCardView.viewPager).take(4))
        // Revenue: the one deal won, in the home currency.
        runUntil { texts(binding.revenueAndDeals) == listOf("1 Deals | $4,500 USD") }
        assertEquals(listOf("1 Deals | $4,500 USD"), texts(binding.revenueAndDeals))
        // The consolidated activity status: its activities counted by status, 2 of 3 completed, 1 in progress.
        val statuses = { viewsOf(binding.consolidatedActivityStatus, RowStatInfo::class.java).map { it.statText.text.toString() to it.percentValue.text.toString() } }
        runUntil { statuses().isNotEmpty() }
        assertEquals(listOf("Completed" to "66.67", "In progress" to "33.33"), statuses())
        assertTrue(server.received.containsAll(listOf("POST /api/v3/5001/report/4101/getfunneldetails",
            "POST /api/v3/5001/report/4101/getlocationstats", "POST /api/v3/5001/report/4101/getrevenueanddealsstats", "POST /api/v3/5001/report/4101/getactivitystatus")))
    }
}

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class PlannerReportBounceAndUnsubscribeBarsTest {

    @Test
    fun theBounceBarShowsTheBounceRateAndTheUnsubscribeBarTheUnsubscribeRate() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        // Beside the launch email (200 sent, 10 bounced, 2 unsubscribed), a follow-up: 200 sent, 10 bounced, 6 unsubscribed.
        server.records.add("plannerActivities", JSONObject().put("org", "5001").put("planner", "4101").put("name", "Follow-up email")
            .put("status", "Completed").put("sent", 200).put("delivered", 190).put("bounced", 10).put("unsubscribes", 6))
        val main = startMainActivity()
        main.signInToFirstModule()
        main.openModuleFromMore("planner")
        main.tapRow(R.id.smsCampListRecyclerView, "Spring launch")
        val detail = { main.navHost().childFragmentManager.primaryNavigationFragment as? PlannerDetailFragment }
        runUntil { detail()?.view != null && detail()!!.binding.engagementCardView.hasOnClickListeners() }
        detail()!!.binding.engagementCardView.performClick()
        val report = { main.navHost().childFragmentManager.primaryNavigationFragment as? PlannerReportFragment }

        // 20 of 400 bounced, 8 of 400 unsubscribed.
        val bars = { report()?.takeIf { it.view != null }?.binding?.let { "${it.bouncePb.contentDescription}" to "${it.unsubPb.contentDescription}" } }
        runUntil { bars()?.first?.endsWith("%") == true }
        assertEquals("5.0%" to "2.0%", bars())
    }
}

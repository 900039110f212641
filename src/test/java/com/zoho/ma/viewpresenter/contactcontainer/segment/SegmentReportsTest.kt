/*
 * Opens the Active customers segment (14002) and checks four cards on its detail: contact sources,
 * usage by campaign type, engagement and growth over time. Before the app starts, one contact is
 * added and three campaigns are linked to the segment on the server. The test waits for the cards
 * filled from different endpoints, checks the four requests are in server.received, and then
 * checks each card's figures. Growth is read straight from the chart's first data set rather than
 * from drawn shapes.
 */
package com.zoho.ma.viewpresenter.contactcontainer.segment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.charts.plot.container.ChartContainer
import com.zoho.ma.BaseApplication
import com.zoho.ma.NavUtil
import com.zoho.ma.R
import com.zoho.ma.navHost
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.texts
import com.zoho.ma.viewsOf
import com.zoho.ma.waitFor
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class SegmentReportsTest {

    @Test
    fun aSegmentsDetailShowsItsContactsSourcesUsageAndEngagement() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        // The active-customers segment takes Ada and Grace (who came through a signup form), not Alan.
        server.records.add("contacts", JSONObject().put("id", "9003").put("org", "5001").put("email", "grace@localhost").put("firstname", "Grace")
            .put("lastname", "Hopper").put("lists", JSONArray().put("8001")).put("status", "active").put("source", "Signup form")
            .put("subscribed_time_gmt", 1765100000000L))
        // The sent campaign, a draft and an SMS draft went to the segment; the sent one reached 2 and was opened once.
        server.records.update("campaigns", "3001", JSONObject().put("segments", JSONArray().put("14002")))
        // Links a second e-mail campaign to the segment, which counts towards usage.
        server.records.update("campaigns", "3191", JSONObject().put("segments", JSONArray().put("14002")))
        // An SMS campaign is stored under a separate record type, so it counts on the SMS side of
        // usage.
        server.records.update("smsCampaigns", "3102", JSONObject().put("segments", JSONArray().put("14002")))
        val main = startMainActivity()
        main.signInToFirstModule()
        // Navigates straight to the segments destination by id, without going through the More
        // screen.
        main.navigate(NavUtil.getNavDestination("segments"))
        val segments = { main.findViewById<RecyclerView>(R.id.segmentListRecyclerView) }
        runUntil { segments()?.let { "Active customers" in texts(it) } == true }
        (0 until segments()!!.childCount).map { segments()!!.getChildAt(it) }.first { "Active customers" in texts(it) }.performClick()

        val detail = { main.navHost().childFragmentManager.fragments.firstOrNull { it is SegmentDetailFragment }?.view }
        val card = { id: Int -> detail()?.findViewById<View>(id)?.let { texts(it) } }
        // Each of these cards is filled from its own request, so each one is waited on before any
        // is read.
        waitFor {
            card(R.id.contacts_by_esp_card_view)?.contains("Signup form") == true && card(R.id.usage_stats_card_view)?.contains("Email campaigns") == true &&
                card(R.id.recipientsItem)?.contains("2") == true
        }
        assertTrue(server.received.containsAll(listOf("PUT /api/v3/5001/segment/14002/leadgrowth", "PUT /api/v3/5001/segment/14002/source",
            "PUT /api/v3/5001/segment/14002/overview/usagestats", "PUT /api/v3/5001/segment/14002/overview/groupreports")))
        // Sources: one contact added by hand, one through the form, half each.
        val sources = card(R.id.contacts_by_esp_card_view)!!
        // One manual and one form contact out of two make "50" appear exactly twice.
        assertTrue(sources.toString(), "Manual" in sources && "Signup form" in sources && sources.count { it == "50" } == 2)
        // Usage: two e-mail campaigns to one SMS campaign.
        val usage = card(R.id.usage_stats_card_view)!!
        // Two e-mail campaigns of three give 66.7 and one SMS campaign of three gives 33.3, each
        // rounded to one decimal.
        assertTrue(usage.toString(), usage.containsAll(listOf("Email campaigns", "66.7", "SMS campaigns", "33.3")))
        // Engagement: 2 recipients, half of them opened.
        assertTrue(card(R.id.openRateItem).toString(), card(R.id.openRateItem)!!.contains("50%"))
        // Growth: Ada and Grace came in on two days, one marketing contact each.
        val chart = { detail()?.findViewById<View>(R.id.segment_growth_by_time_card_view)?.let { viewsOf(it, ChartContainer::class.java).firstOrNull() }?.chart }
        waitFor { chart()?.data != null }
        // One day in milliseconds.
        val day = 24 * 60 * 60 * 1000L
        // Long division by day and multiplication back drops the time of day, so each subscribed
        // time becomes the start of its UTC day. Each of those days has a y of 1.0 for its one
        // contact.
        assertEquals(listOf(1765000000000 / day * day to 1.0, 1765100000000 / day * day to 1.0),
            chart()?.data?.dataSets?.firstOrNull()?.values?.map { it.x.toLong() to it.y })
    }
}

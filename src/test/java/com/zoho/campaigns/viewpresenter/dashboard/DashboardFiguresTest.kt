package com.zoho.campaigns.viewpresenter.dashboard

import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.util.DateTimeUtil
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class DashboardFiguresTest {

    @Test
    fun theDashboardShowsTheAccountsFiguresAndItsRecentCampaigns() {
        // Signed in (past the rooted-device warning), past the introduction and the notifications prompt: the dashboard.
        val main = signInToOlderMainScreen().first

        // The account's one sent campaign is the recent campaign and is counted; its one active and one unsubscribed contact too.
        assertNotNull("the sent campaign is the recent campaign", waitFor { main.findViewById<View>(R.id.recentCampaignsRecyclerView).withText("December news") })
        // Its row reads the day it was sent (the date of the program's time-and-date pair), not the time.
        val sentOn = main.getString(R.string.campaigns_listview_sentOn, DateTimeUtil.getTimeAndDateFromMillis(1765400000000).second)
        assertNotNull(sentOn, main.findViewById<View>(R.id.recentCampaignsRecyclerView).withText(sentOn))
        for (count in listOf(R.id.sentCampaignCount, R.id.contactsCount, R.id.unSubscriberCount))
            assertEquals("1", waitFor { main.findViewById<TextView>(count).text.toString().takeIf { it == "1" } } ?: main.findViewById<TextView>(count).text.toString())
    }
}

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class DashboardShowsCampaignsAfterNoneTest {

    @Test
    fun theCampaignCardShowsItsChartOnceACampaignIsSent() {
        // An account whose campaigns are all drafts: signed in, the dashboard's campaign card says there are no campaigns.
        val (main, server) = signInToOlderMainScreen { it.records.remove("campaigns", "3001") }
        val card = waitFor { main.findViewById<View>(R.id.campaignStatCardView) }!!
        assertNotNull("no campaigns", waitFor { card.findViewById<View>(R.id.noCampaignsLinearLayout).takeIf { it.isShown } })

        // Meanwhile the draft "March digest" is sent (from the web); the user pulls the dashboard down to refresh it.
        server.records.update("campaigns", "3003", JSONObject().put("campaign_status", "Sent").put("sent_time_gmt", System.currentTimeMillis()).put("delivered", 1))
        // The pull's release runs the layout's spinner animation, which does not play here: its end hands over to the refresh listener.
        val pull = main.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(pull) as SwipeRefreshLayout.OnRefreshListener
        pull.isRefreshing = true
        listener.onRefresh()

        // The card shows the sent campaigns' chart and count, not an empty card.
        assertNotNull("chart after refresh", waitFor { card.findViewById<View>(R.id.sentCampaignStatChart).takeIf { it.isShown } })
        assertNotNull("sent count after refresh", waitFor(5) { card.findViewById<View>(R.id.sentCampaignCount).takeIf { it.isShown } })
    }
}

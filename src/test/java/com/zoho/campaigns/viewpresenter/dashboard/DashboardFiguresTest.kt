package com.zoho.campaigns.viewpresenter.dashboard

import android.view.View
import android.widget.TextView
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.util.DateTimeUtil
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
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

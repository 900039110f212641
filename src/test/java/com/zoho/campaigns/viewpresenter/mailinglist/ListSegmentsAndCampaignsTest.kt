package com.zoho.campaigns.viewpresenter.mailinglist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.listRow
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.tapped
import com.zoho.campaigns.viewpresenter.mailinglist.detail.MailingListDetailFragment
import com.zoho.campaigns.viewpresenter.mailinglist.detail.RelatedCampaignListFragment
import com.zoho.campaigns.viewpresenter.mailinglist.detail.SegmentListFragment
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import org.json.JSONObject
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class ListSegmentsAndCampaignsTest {

    @Test
    fun aListShowsItsSegmentsAndOpensTheCampaignsSentToIt() {
        // Signed in, past the introduction and the notifications prompt, on the dashboard; the list has five segments.
        val others = listOf("Recent buyers", "Newsletter readers", "Lapsed customers", "Big spenders")
        val main = signInToOlderMainScreen { server -> others.forEachIndexed { i, name -> server.records.add("segments", JSONObject().put("id", "1410$i")
            .put("org", "5001").put("segment_name", name).put("list", "8001").put("status", "active").put("zuid", "1000").put("created_time_gmt", 1765200000000 + i)) } }.first

        // The mailing lists, then the list's detail.
        waitFor { main.findViewById<View>(R.id.contactStatCardView) }!!.performClick()
        val lists = waitFor { main.supportFragmentManager.findFragmentByTag("MAILING_LISTS_FRAGMENT") as MailingListsFragment? }!!
        waitFor { lists.view?.withText("Customers") }!!.listRow().tapped()!!.performClick()
        val detail = waitFor { main.supportFragmentManager.findFragmentByTag("MAILING_LIST_DETAIL_FRAGMENT") as MailingListDetailFragment? }!!

        // Its segments card shows the segment made on the list, with its owner.
        assertNotNull("the list's segment is shown", waitFor { detail.view?.withText("Active customers") })
        assertNotNull("with its owner", detail.requireView().withText("Test User"))

        // The card shows four of them; its "view more" lists all five.
        detail.requireView().findViewById<View>(R.id.viewMoreButton)!!.performClick()
        val segments = waitFor { main.supportFragmentManager.findFragmentByTag(SegmentListFragment.TAG) }!!
        val rows = waitFor { segments.view?.findViewById<RecyclerView>(R.id.segmentListRecyclerView)?.takeIf { it.withText("Active customers") != null } }
        assertNotNull("the list's segments are listed", rows)
        assertNotNull("down to the fifth", waitFor { rows!!.withText("Big spenders") ?: null.also { rows.scrollBy(0, rows.height / 2) } })
        @Suppress("DEPRECATION") main.onBackPressed()

        // The campaigns card opens the campaigns sent to the list: the sent one, not the drafts.
        detail.requireView().findViewById<View>(R.id.lastMonthCard3)!!.performClick()
        val related = waitFor { main.supportFragmentManager.findFragmentByTag(RelatedCampaignListFragment.TAG) as RelatedCampaignListFragment? }!!
        assertNotNull("the sent campaign is listed", waitFor { related.view?.withText("December news") })
        assertNull("a draft is not", related.requireView().withText("Winter sale"))
    }
}

/*
 * Seeds 198 extra draft campaigns for account 5001 so the account's campaigns overflow the first
 * page. It then checks that the list fetches a second page only when it is scrolled to its end.
 * The list request is a PUT, so counting those PUTs in server.received gives the number of pages
 * asked for: one after sign-in and two after scrolling.
 */
package com.zoho.ma.viewpresenter.campaignV3

import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.texts
import com.zoho.ma.waitFor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class CampaignListPagingTest {

    @Test
    fun scrollingToTheEndOfTheListLoadsTheNextPage() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        // 198 drafts older than the account's other campaigns, so that they fill more than a page.
        for (n in 1..198) server.records.add("campaigns", JSONObject().put("id", "${3200 + n}").put("org", "5001")
            .put("campaign_key", "${3200 + n}").put("campaign_name", "Archived draft %03d".format(n))
            .put("campaigntype", "normal").put("campaign_status", "Draft").put("zuid", "1000")
            .put("created_time_gmt", 1760000000000L - n * 3600000L))
        // total counts every campaign of account 5001 on the server, seeded drafts included, so it
        // can be compared with the adapter's size once both pages have loaded.
        val total = server.records.list("campaigns").count { it.optString("org") == "5001" }
        val main = startMainActivity()
        main.signInToFirstModule()
        val list = { main.findViewById<RecyclerView>(R.id.campaignListRecyclerView) }
        waitFor { list()?.let { "January offers" in texts(it) } == true }
        // Only the first page has been requested so far.
        assertEquals(1, server.received.count { it == "PUT /api/v3/5001/campaigns" })

        // The first page holds 200 campaigns and ends with the load-more row; scrolling to it asks
        // for the next page, which brings the oldest campaigns.
        list()!!.scrollToPosition(list()!!.adapter!!.itemCount - 1)
        // Once the second page arrives, the adapter holds exactly one row more than the account's
        // campaigns.
        waitFor { list()!!.adapter!!.itemCount == total + 1 }
        list()!!.scrollToPosition(list()!!.adapter!!.itemCount - 1)
        // Each seeded draft is created n hours before the same base time, so n = 198 ("Archived
        // draft 198", id 3398) is the oldest and comes last. Scrolling to the end again lays out
        // its row so its text can be found.
        waitFor { list()?.let { "Archived draft 198" in texts(it) } == true }
        assertEquals(2, server.received.count { it == "PUT /api/v3/5001/campaigns" })
        assertTrue(texts(list()!!).toString(), "Archived draft 198" in texts(list()!!))
    }
}

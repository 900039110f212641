/*
 * Drives the app in a Robolectric run against the local server: it stores a subject and a sender
 * on campaign 3001, signs in, opens that campaign from the list and then checks both tabs of its
 * detail. The lambdas search the view tree again on every call, because the detail and its child
 * fragments appear only after their requests finish. runUntil is given those lambdas, so each
 * check waits for the data it reads.
 */
package com.zoho.ma.viewpresenter.campaignV3

import android.view.View
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.campaignDetail
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.tabsIn
import com.zoho.ma.tapRow
import com.zoho.ma.texts
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignConfigurationFragment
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
class CampaignDetailTest {

    @Test
    fun aSentCampaignsRowOpensItsDetailWithItsReportAndItsConfiguration() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        // The update adds these fields to the stored campaign 3001, which is why the row is tapped
        // as "December news" while the configuration tab is checked for "News for December".
        server.records.update("campaigns", "3001", JSONObject().put("subject", "News for December")
            .put("sender_name", "Test User").put("sender_email", "test.user@localhost"))
        val main = startMainActivity()
        main.signInToFirstModule()

        // The campaign list shows the sent campaign; the user taps its row.
        main.tapRow(R.id.campaignListRecyclerView, "December news")

        // The detail fetches the campaign; its first tab, the report, shows the campaign's figures
        // (2 sent, 2 delivered, 1 opened, 1 clicked).
        val detail = { main.campaignDetail() }
        // Returns the view of the first child fragment of the given class, or null while the
        // detail or that page is not there yet.
        val page = { type: Class<*> -> detail()?.childFragmentManager?.fragments?.firstOrNull { type.isInstance(it) }?.view }
        val engagement = { page(CampaignReportFragment::class.java)?.findViewById<View>(R.id.engagementCard)?.let { texts(it) } }
        runUntil { engagement()?.contains("Clicked") == true }
        // Both requests must have gone out for account 5001: the GET of campaign 3001 and the PUT
        // of its report.
        assertTrue(server.received.containsAll(listOf("GET /api/v3/5001/campaigns/3001", "PUT /api/v3/5001/reports/campaigns/3001")))
        val figures = engagement()!!.filter { it.isNotBlank() }
        // Blank texts are dropped first so the card reads as count, label, count, label; only the
        // first eight texts, four pairs, are compared.
        assertEquals(listOf("2", "Delivered", "0", "Replied", "1", "Opened", "1", "Clicked"), figures.take(8))
        assertTrue("December news" in texts(detail()!!.requireView()))

        // The configuration tab shows the campaign's subject, sender and list.
        val configurationTab = main.getString(R.string.label_configuration)
        // The tab is found by its label text rather than its position, and it is clicked through
        // its view.
        tabsIn(detail()!!.requireView()).first { it.text == configurationTab }.view.performClick()
        runUntil { page(CampaignConfigurationFragment::class.java)?.let { "News for December" in texts(it) } == true }
        // This is read once runUntil has seen the subject in this page; the joined texts double as
        // the failure message below.
        val configuration = texts(page(CampaignConfigurationFragment::class.java)!!)
        assertTrue(configuration.toString(), "News for December" in configuration)
    }
}

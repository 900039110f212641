/*
 * Drives the app under Robolectric against a local server to check a sent campaign's detail: the
 * report tab's opens-by-location card, the configuration tab's recipient list, and the full-screen
 * content preview. The test first seeds the server's records, then signs in and opens the campaign
 * row. From there it polls with runUntil, because fragments and their views appear asynchronously.
 * The detail, page and locations lambdas search the fragment tree again on each call, so they
 * return the current views and yield null until a view exists.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import android.view.View
import android.webkit.WebView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.campaignDetail
import com.zoho.ma.navHost
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.tabsIn
import com.zoho.ma.tapRow
import com.zoho.ma.texts
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class CampaignContentRecipientsLocationTest {

    @Test
    fun aSentCampaignsDetailShowsItsOpensByLocationItsRecipientsAndItsContentPreview() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        val preview = server.baseUrl + "/preview/3001"
        // Pointing the campaign's public preview URL at the local server lets the last assertion
        // compare the WebView's loaded URL with this exact string.
        server.records.update("campaigns", "3001", JSONObject().put("subject", "News for December")
            .put("html_campaign_preview_url_public", preview))
        // Ada (United Kingdom) and two readers in India opened "December news".
        listOf("9002", "9003").forEach {
            // Each open record gets a distinct id made from the campaign and contact ids. Together
            // with the seeded United Kingdom open, the card should show India 2 and United Kingdom
            // 1.
            server.records.add("campaignOpens", JSONObject().put("id", "3001-$it").put("campaign", "3001").put("contact", it).put("country", "India"))
        }
        val main = startMainActivity()
        main.signInToFirstModule()
        main.tapRow(R.id.campaignListRecyclerView, "December news")

        // The report's opens by location counts the opens of each country, most first.
        val detail = { main.campaignDetail() }
        // Returns the view of the detail's first child fragment of the given type, or null while
        // the detail, that fragment or its view is missing.
        val page = { type: Class<*> -> detail()?.childFragmentManager?.fragments?.firstOrNull { type.isInstance(it) }?.view }
        val locations = { page(CampaignReportFragment::class.java)?.findViewById<View>(R.id.location_stat_card_view)?.let { texts(it) } }
        // Waiting for the country sorted last means every row of the card is bound before it is
        // read.
        runUntil { locations()?.contains("United Kingdom") == true }
        val shown = locations()!!.filter { it.isNotBlank() }
        // Blank texts are dropped above, so the expected list is the card title followed by
        // count-then-country pairs, with India's 2 ahead of the United Kingdom's 1.
        assertEquals(listOf(main.getString(R.string.campaign_detailsview_report_label_opensbylocation), "2", "India", "1", "United Kingdom"), shown)

        // The configuration tab lists the list it goes to and previews its content.
        val configurationTab = main.getString(R.string.label_configuration)
        // The tab is found by its label text rather than its position, and clicking its view
        // switches the detail's page.
        tabsIn(detail()!!.requireView()).first { it.text == configurationTab }.view.performClick()
        val configuration = { page(CampaignConfigurationFragment::class.java) }
        runUntil { configuration()?.findViewById<View>(R.id.toCardView)?.let { "Customers" in texts(it) } == true }
        assertTrue("Customers" in texts(configuration()!!.findViewById(R.id.toCardView)))
        // A performClick on a view with no listener does nothing, so the test waits for a listener
        // before tapping the content card.
        runUntil { configuration()?.findViewById<View>(R.id.clickView)?.hasOnClickListeners() == true }
        configuration()!!.findViewById<View>(R.id.clickView).performClick()

        // The preview opens on the whole screen and loads the campaign's preview page.
        val contentPreview = { main.navHost().childFragmentManager.primaryNavigationFragment as? ContentPreviewFragment }
        runUntil { contentPreview()?.view != null }
        val web = contentPreview()!!.requireView().findViewById<WebView>(R.id.content_web_view)
        // Robolectric's WebView shadow records the last URL passed to loadUrl, so this checks that
        // the preview page is what got loaded.
        assertEquals(preview, shadowOf(web).lastLoadedUrl)
    }
}

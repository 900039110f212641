/*
 * Robolectric test that an A/B campaign's configuration page shows the test settings the server
 * keeps for it. It seeds a parent campaign and its two variants in the server's records and opens
 * the parent from the list. It then waits for the configuration fragment's view, looked up again
 * on each call, to show the settings before asserting on its texts and on the abinfo request.
 */
package com.zoho.ma.viewpresenter.campaignV3.configuration

import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.campaignDetail
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.tapRow
import com.zoho.ma.texts
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignConfigurationFragment
import com.zoho.ma.waitFor
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class ABCampaignTestSettingsTest {

    @Test
    fun anABCampaignsConfigurationShowsItsTestSettings() {
        val app = RuntimeEnvironment.getApplication()
        val server = localserver.startLocalServer(app)
        // Builds the fields every seeded campaign shares. JSONObject.put returns the same object,
        // so callers chain their own fields onto the result.
        fun campaign(id: String, name: String, type: String) = JSONObject().put("id", id).put("org", "5001").put("campaign_key", id)
            .put("campaign_name", name).put("campaigntype", type).put("campaign_status", "Draft").put("zuid", "1000")
            .put("folder_id", "7001").put("lists", JSONArray().put("8001")).put("created_time_gmt", 1765800000000L)
            .put("sender_name", "Test User").put("sender_email", "test.user@localhost")
        // The parent points to its variants through a_campaign_id and b_campaign_id. Its ab_info
        // carries the settings checked below: duration 6 with period hours, and winner_type click.
        server.records.add("campaigns", campaign("3401", "Subject line trial", "abtesting").put("a_campaign_id", "3402").put("b_campaign_id", "3403")
            .put("subject", "Our new range").put("ab_info", JSONObject().put("testing_percent", 30).put("testing_duration", 6)
                .put("testing_period", "hours").put("winner_type", "click").put("tie_preference", 2)))
        // Each variant names the parent in parent_cmp_id, and the two differ only in name and
        // subject.
        server.records.add("campaigns", campaign("3402", "Subject line trial A", "normal").put("parent_cmp_id", "3401").put("subject", "Our new range"))
        server.records.add("campaigns", campaign("3403", "Subject line trial B", "normal").put("parent_cmp_id", "3401").put("subject", "See what is new"))
        val main = startMainActivity()
        main.signInToFirstModule()
        main.tapRow(R.id.campaignListRecyclerView, "Subject line trial")

        // The configuration's A/B card shows the test's settings as the server keeps them.
        val configuration = { main.campaignDetail()?.childFragmentManager?.fragments?.firstOrNull { it is CampaignConfigurationFragment }?.view }
        // The text 6 hours comes from testing_duration 6 and testing_period hours, and the wait
        // ends once it appears.
        waitFor { configuration()?.let { "6 hours" in texts(it) } == true }
        val shown = texts(configuration()!!)
        assertTrue(shown.toString(), "6 hours" in shown)
        // With winner_type click, the card is expected to show the click-rate label together with
        // the variation B label.
        assertTrue(shown.toString(), app.getString(R.string.stats_click_rate) in shown && app.getString(R.string.variation_b) in shown)
        assertTrue(server.received.contains("GET /api/v3/5001/campaigns/3401/abinfo"))
    }
}

/*
 * Robolectric test that a draft's configuration shows its sender and the survey from its advance
 * details. It rewrites Winter sale's server record with a sender address the portal has, an
 * advancetype and a survey, and then opens the campaign. Before reading the texts, it waits until
 * all the expected requests have reached the server and the survey title is on screen.
 */
package com.zoho.ma.viewpresenter.campaignV3.configuration

import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.campaignDetail
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.scrolledToCampaign
import com.zoho.ma.texts
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignConfigurationFragment
import com.zoho.ma.waitFor
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class CampaignConfigurationTest {

    @Test
    fun aDraftSurveyCampaignsConfigurationShowsItsSenderAndItsSurvey() {
        val app = RuntimeEnvironment.getApplication()
        val server = localserver.startLocalServer(app)
        // Takes the first sender address whose org is 5001, so the campaign's sender is one the
        // server also lists. first throws if no record matches.
        val sender = server.records.list("senderAddresses").first { it.optString("org") == "5001" }.getString("email")
        server.records.update("campaigns", "3191", JSONObject().put("advancetype", 1).put("sender_email", sender).put("reply_to", sender)
            .put("survey", JSONObject().put("id", "61001").put("title", "Winter sale feedback").put("url", "/surveys/61001")))
        val main = startMainActivity()
        main.signInToFirstModule()
        waitFor { main.scrolledToCampaign("Winter sale") != null }
        main.scrolledToCampaign("Winter sale")!!.performClick()

        // The configuration shows the campaign's sender, one of the portal's sender addresses, and the survey its advance details name.
        val configuration = { main.campaignDetail()?.childFragmentManager?.fragments?.firstOrNull { it is CampaignConfigurationFragment }?.view }
        // The sender addresses, the advance details and an update of the campaign must all appear
        // in the server's request log.
        val asked = listOf("GET /api/v3/5001/senderaddress", "GET /api/v3/5001/campaigns/3191/advance_details", "PUT /api/v3/5001/campaigns/3191")
        waitFor { server.received.containsAll(asked) && configuration()?.let { "Winter sale feedback" in texts(it) } == true }
        runUntil { false } // lets the configuration's later answers come in: none of them blanks the survey
        val shown = texts(configuration()!!)
        assertTrue(server.received.toString(), server.received.containsAll(asked))
        assertTrue(shown.toString(), "Winter sale feedback" in shown)
        // The seeded sender name and the address have to appear in one and the same text, not in
        // separate views.
        assertTrue(shown.toString(), shown.any { "Test User" in it && sender in it })
    }
}

/*
 * Checks the credits card of a draft SMS campaign that uses the "campaigns" gateway. The local
 * server holds 250 credits with a US rate of 3, and contact 9001 is set to the US. The test first
 * waits for the balance, then for the credits needed. It computes the needed figure from the
 * server's own contact records, so the expectation follows the fixtures rather than a fixed
 * number.
 */
package com.zoho.ma.viewpresenter.sms.ui

import android.view.View
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.navHost
import com.zoho.ma.openModuleFromMore
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.tapRow
import com.zoho.ma.texts
import com.zoho.ma.waitFor
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class SmsCreditsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aDraftOnTheAccountsOwnGatewayShowsTheSmsCreditsLeftAndNeeded() {
        val server = localserver.startLocalServer(app)
        val rate = 3
        // The credits record belongs to org 5001, the same org as the request paths asserted
        // below.
        server.records.add("credits", JSONObject().put("id", "5001").put("org", "5001").put("sms", 250).put("sms_rates", JSONObject().put("US", rate)))
        server.records.update("contacts", "9001", JSONObject().put("country", "US"))
        server.records.update("smsCampaigns", "3102", JSONObject().put("gateway", "campaigns"))
        val main = startMainActivity()
        main.signInToFirstModule()
        main.openModuleFromMore("sms_campaigns")
        main.tapRow(R.id.smsCampListRecyclerView, "Spring reminder")

        // The draft asks the account's credits; its configuration's credits card shows what is left.
        val detail = { main.navHost().childFragmentManager.primaryNavigationFragment as? SmsCampaignDetailContainerFragment }
        val card = { detail()?.childFragmentManager?.fragments?.firstOrNull { it is SmsCampaignConfigurationFragment }?.view?.findViewById<View>(R.id.creditsCardView) }
        // The card has to be visible and show "250" before the request check, because the fetch
        // and the render happen asynchronously.
        waitFor { card()?.let { it.visibility == View.VISIBLE && texts(it).any { text -> "250" in text } } == true }
        assertTrue(server.received.contains("GET /api/v3/5001/smssettings/credits"))
        assertTrue(texts(card()!!).toString(), texts(card()!!).any { "250" in it })
        // Its recipient count gives the credits it needs: its active US recipients x 1 part (its content is short) x the rate.
        val list = server.records.get("smsCampaigns", "3102").getJSONArray("lists").getString(0)
        // A contact counts when it is active, in the US, and its lists JSON text contains the
        // campaign's first list id. For example, two such contacts give 3 × 2 = 6 credits.
        val required = rate * server.records.list("contacts").count { it.optString("status") == "active" && it.optString("country") == "US" && list in it.getJSONArray("lists").toString() }
        // The plural form is chosen by the count and also formatted with it, so the text matches
        // the one the card builds from the same resources.
        val needed = app.resources.getQuantityString(R.plurals.param0_credits_are_needed_for_this_campaign, required, required.toString())
        waitFor { card()?.let { needed in texts(it) } == true }
        assertTrue(texts(card()!!).toString(), needed in texts(card()!!))
    }
}

/*
 * Sends draft 3202 immediately on a local server seeded with a sender, 10.0 WhatsApp credits, and
 * mobiles on contacts 9001 and 9002. It also adds a new active contact 9003 on list 8001.
 * openSendSheet waits for the detail's phone name, count, credits and validation requests, and for
 * the slide control in the sheet. Sliding to the end must bring the sent toast. The server must
 * then show status sent, messages for 9001 and 9003 in that order, and two credits spent.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui

import androidx.appcompat.widget.Toolbar
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.label
import com.zoho.ma.navHost
import com.zoho.ma.openModuleFromMore
import com.zoho.ma.openSendSheet
import com.zoho.ma.shownSheet
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.slideToEnd
import com.zoho.ma.startMainActivity
import com.zoho.ma.tapRow
import com.zoho.ma.waitFor
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class WhatsappSendNowTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aDraftWhatsappCampaignWithASenderIsSentNowToTheListsContactsWithAMobile() {
        val server = localserver.startLocalServer(app)
        // The account's sender number and credits; the draft sends from that number; two active contacts have a mobile.
        server.records.add("whatsappPhoneNames", JSONObject().put("id", "15001").put("org", "5001").put("phone_name", "Shop")
            .put("phone_number", "+44 7700 900000").put("business_name", "Local Shop"))
        server.records.add("credits", JSONObject().put("id", "5001").put("org", "5001").put("whatsapp", 10.0))
        server.records.update("whatsappCampaigns", "3202", JSONObject().put("phone_name_id", "15001"))
        server.records.update("contacts", "9001", JSONObject().put("mobile", "+44 7700 900123"))
        server.records.update("contacts", "9002", JSONObject().put("mobile", "+44 7700 900124"))
        // The contact is added rather than updated: it is new, on list 8001, active and has a
        // mobile, so it is one of the expected recipients.
        server.records.add("contacts", JSONObject().put("id", "9003").put("org", "5001").put("email", "grace@localhost")
            .put("firstname", "Grace").put("lastname", "Hopper").put("lists", JSONArray().put("8001")).put("status", "active")
            .put("mobile", "+91 98765 43210"))
        val main = startMainActivity()
        main.signInToFirstModule()
        main.openModuleFromMore("whatsapp_campaigns")

        // The draft's detail asks its sender names, recipient count, credits and validation; then Send opens the send sheet.
        main.tapRow(R.id.smsCampListRecyclerView, "New year offer")
        val toolbar = { (main.navHost().childFragmentManager.primaryNavigationFragment as? WhatsappCampaignDetailContainerFragment)?.view?.findViewById<Toolbar>(R.id.toolbar) }
        val slideToSend = app.getString(R.string.slide_to_send)
        // This path expects the phone names, recipient count, credits and validation requests for
        // 3202 before Send is tapped.
        openSendSheet(server, toolbar, R.id.send, listOf("GET /api/v3/5001/whatsapp/phonenames", "GET /api/v3/5001/whatsapp/3202/count",
            "PUT /api/v3/5001/whatsapp/3202/credits", "GET /api/v3/5001/whatsapp/campaigns/3202/validate")) {
            shownSheet()?.second?.any { it.label() == slideToSend } == true
        }

        // Sliding sends it: the two active contacts with a mobile get a message, and their two credits are spent.
        slideToEnd(slideToSend)
        val sent = app.getString(R.string.campaign_sent_successfully)
        waitFor { ShadowToast.getTextOfLatestToast() == sent }
        assertEquals(sent, ShadowToast.getTextOfLatestToast())
        assertEquals("sent", server.records.get("whatsappCampaigns", "3202").getString("status"))
        // Only messages for campaign 3202 are kept. The expected list is ordered, so the order in
        // which the server stored the messages matters.
        assertEquals(listOf("9001", "9003"), server.records.list("whatsappMessages").filter { it.getString("campaign") == "3202" }.map { it.getString("contact") })
        // Worked: 10.0 credits less two sent messages gives 8.0. The 0.001 delta absorbs double
        // rounding.
        assertEquals(8.0, server.records.get("credits", "5001").getDouble("whatsapp"), 0.001)
    }
}

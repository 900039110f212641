/*
 * Checks that tapping Send on a draft with a sender and a recipient mobile is refused when no
 * credits record is seeded. It waits for the detail's loads, then taps the toolbar Send item until
 * the insufficient credits toast appears. After that, no send sheet may be open, no send request
 * may be logged, and the record must still be a draft.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui

import androidx.appcompat.widget.Toolbar
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.navHost
import com.zoho.ma.openModuleFromMore
import com.zoho.ma.runUntil
import com.zoho.ma.shownSheet
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.tapRow
import com.zoho.ma.waitFor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class WhatsappSendWithoutCreditsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun sendingAWhatsappDraftWithoutCreditsSaysSoAndSendsNothing() {
        val server = localserver.startLocalServer(app)
        // A sender and a recipient with a mobile, but the account has no WhatsApp credits.
        server.records.add("whatsappPhoneNames", JSONObject().put("id", "15001").put("org", "5001").put("phone_name", "Shop")
            .put("phone_number", "+44 7700 900000").put("business_name", "Local Shop"))
        server.records.update("whatsappCampaigns", "3202", JSONObject().put("phone_name_id", "15001"))
        server.records.update("contacts", "9001", JSONObject().put("mobile", "+44 7700 900123"))
        val main = startMainActivity()
        main.signInToFirstModule()
        main.openModuleFromMore("whatsapp_campaigns")
        main.tapRow(R.id.smsCampListRecyclerView, "New year offer")

        // Once its count and credits are in, Send tells that the credits do not suffice, and opens no send sheet.
        val toolbar = { (main.navHost().childFragmentManager.primaryNavigationFragment as? WhatsappCampaignDetailContainerFragment)?.view?.findViewById<Toolbar>(R.id.toolbar) }
        // Send is tapped only after the item is visible, the credits request has been made twice
        // and validation has been requested.
        waitFor { toolbar()?.menu?.findItem(R.id.send)?.isVisible == true &&
            server.received.count { it == "PUT /api/v3/5001/whatsapp/3202/credits" } == 2 && server.received.contains("GET /api/v3/5001/whatsapp/campaigns/3202/validate") }
        val insufficient = app.getString(R.string.insufficient_credits)
        // The block taps Send, lets runUntil wait for the toast, and returns whether the
        // insufficient credits text is now the latest toast.
        waitFor {
            toolbar()!!.menu.performIdentifierAction(R.id.send, 0)
            runUntil { ShadowToast.getTextOfLatestToast() == insufficient }
            ShadowToast.getTextOfLatestToast() == insufficient
        }
        assertEquals(insufficient, ShadowToast.getTextOfLatestToast())
        // A null shownSheet means no sheet is open after the refused Send.
        assertEquals(null, shownSheet())
        // Any request whose path ends in the send path for 3202 counts, whatever its method.
        assertTrue(server.received.none { it.endsWith("/whatsapp/campaigns/3202/send") })
        // The campaign keeps its draft status because nothing was sent.
        assertEquals("draft", server.records.get("whatsappCampaigns", "3202").getString("status"))
    }
}

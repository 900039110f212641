/*
 * Robolectric test that a lawful-basis choice on the consent card is written to the campaign on
 * the server and shown, while another campaign's basis is only displayed. It seeds three lawful
 * bases and two GDPR-enabled campaigns and signs in. It then starts a second MainActivity, waits
 * for its lawful-basis request, edits one campaign's basis through the card's sheet and views the
 * other's. The configuration view and the consent text are looked up through lambdas, so every
 * call reads the current views.
 */
package com.zoho.ma.viewpresenter.campaignV3.configuration

import android.view.View
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.campaignDetail
import com.zoho.ma.clickableInSheet
import com.zoho.ma.scrolledToCampaign
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.tapNode
import com.zoho.ma.tapRow
import com.zoho.ma.texts
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignConfigurationFragment
import com.zoho.ma.waitFor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.zoho.ma.viewpresenter.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class LawfulBasisChoiceTest {

    @Test
    fun theConsentCardsLawfulBasisChoiceIsKeptOnTheCampaign() {
        val app = RuntimeEnvironment.getApplication()
        val server = localserver.startLocalServer(app)
        // A campaign's lawful_basis matches a basis by consent_type, not by id. The campaign set
        // to 1 shows Consent, picking Legitimate interest stores 2, and the campaign set to 3
        // shows Contract.
        server.records.add("lawfulBases", JSONObject().put("id", "15001").put("org", "5001").put("display_name", "Consent").put("consent_type", 1))
        server.records.add("lawfulBases", JSONObject().put("id", "15002").put("org", "5001").put("display_name", "Legitimate interest").put("consent_type", 2))
        // Campaign 3001 starts with basis 1 and has a topic and map_to_topic set. Its record is
        // the one checked after December news is opened below.
        server.records.update("campaigns", "3001", JSONObject().put("topic_id", "14001").put("topic_name", "Product news")
            .put("is_gdpr_enabled", true).put("map_to_topic", true).put("lawful_basis", 1))
        // This basis is added after the update, but still before any activity starts.
        server.records.add("lawfulBases", JSONObject().put("id", "15003").put("org", "5001").put("display_name", "Contract").put("consent_type", 3))
        // A second campaign, already sent, whose basis 3 must show as Contract.
        server.records.add("campaigns", JSONObject("""{"id": "3004", "org": "5001", "campaign_key": "3004", "campaign_name": "November news", "campaigntype": "normal", "campaign_status": "Sent", "zuid": "1000", "folder_id": "7001", "lists": ["8001"], "created_time_gmt": 1763000000000, "sent_time_gmt": 1763400000000, "delivered": 2, "opened": 1, "clicked": 0, "bounced": 0, "topic_id": "14001", "topic_name": "Product news", "is_gdpr_enabled": true, "map_to_topic": true, "lawful_basis": 3}"""))
        startMainActivity().signInToFirstModule()
        // The user comes back to the program; signed in, it fetches the portal's lawful bases.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null) // as on a device, the package has an install record
        // This second activity is the one the rest of the test drives; the wait below is for the
        // lawful_basis request.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { server.received.contains("GET /api/v3/5001/topic/lawful_basis") }
        main.tapRow(R.id.campaignListRecyclerView, "December news")

        // The consent card names the campaign's lawful basis.
        val configuration = { main.campaignDetail()?.childFragmentManager?.fragments?.firstOrNull { it is CampaignConfigurationFragment }?.view }
        waitFor { configuration()?.let { "Consent" in texts(it) } == true }
        // A lambda, so each call finds the consent text in the configuration view that is current
        // at that moment.
        val consent = { configuration()!!.findViewById<android.widget.TextView>(R.id.consent_text) }
        assertEquals("Consent", consent().text.toString())
        assertTrue(consent().isShown)

        // The card opens the portal's lawful bases; the one picked is kept on the campaign and shown.
        configuration()!!.findViewById<View>(R.id.consent_card_view).performClick()
        waitFor { clickableInSheet { "Legitimate interest" in it } != null }
        tapNode(clickableInSheet { "Legitimate interest" in it }!!)
        // Waits for both the server record and the card's text, since either one could change
        // before the other.
        waitFor { server.records.get("campaigns", "3001").optInt("lawful_basis") == 2 && consent().text.toString() == "Legitimate interest" }
        assertEquals(2, server.records.get("campaigns", "3001").optInt("lawful_basis"))
        // Changing the basis leaves map_to_topic set on the record.
        assertTrue(server.records.get("campaigns", "3001").optBoolean("map_to_topic"))
        assertEquals("Legitimate interest", consent().text.toString())

        // Back on the list, a second campaign's configuration shows its own basis, and nothing is sent for it.
        main.onBackPressedDispatcher.onBackPressed()
        waitFor { main.scrolledToCampaign("November news") != null }
        main.scrolledToCampaign("November news")!!.performClick()
        waitFor { configuration()?.let { "Contract" in texts(it) } == true }
        assertEquals("Contract", consent().text.toString())
        assertEquals(3, server.records.get("campaigns", "3004").optInt("lawful_basis"))
        // Merely viewing the sent campaign must not send an updatetopiccontactmapping request for
        // it.
        assertTrue(server.received.none { it.endsWith("/campaigns/3004/updatetopiccontactmapping") })
    }
}

/*
 * Robolectric test that sends the draft Winter sale from its detail and checks the result three
 * ways: the success toast, the server's record and request log, and the status badge on the list
 * row. Control goes from sign-in to the list row, to the detail toolbar's send item through
 * openSendSheet, to the slider, and then back to the list. The toolbar is read through a lambda,
 * so each call sees the fragment currently on top.
 */
package com.zoho.ma.viewpresenter.campaignV3

import androidx.appcompat.widget.Toolbar
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.label
import com.zoho.ma.navHost
import com.zoho.ma.openSendSheet
import com.zoho.ma.scrolledToCampaign
import com.zoho.ma.shownSheet
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.slideToEnd
import com.zoho.ma.startMainActivity
import com.zoho.ma.texts
import com.zoho.ma.util.CampaignStatusHelper
import com.zoho.ma.viewpresenter.MainActivity
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailContainerFragment
import com.zoho.ma.waitFor
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class SendNowTest {

    /**
     * JUnit builds a new instance for every test, so this application reference is read again for
     * each test.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aDraftReadyToSendIsSentNowFromItsDetailAndTheListShowsItSent() {
        val server = localserver.startLocalServer(app)
        val main = startMainActivity()
        main.signInToFirstModule()
        waitFor { main.scrolledToCampaign("Winter sale") != null }

        // The draft's detail asks its recipient count and validation; Send then opens the send sheet.
        main.scrolledToCampaign("Winter sale")!!.performClick()
        val toolbar = { (main.navHost().childFragmentManager.primaryNavigationFragment as? CampaignDetailContainerFragment)?.view?.findViewById<Toolbar>(R.id.toolbar) }
        val slideToSend = app.getString(R.string.slide_to_send)
        // Besides the toolbar lambda and the send item's id, the helper gets the two detail
        // requests named above. It also gets a condition that holds once the shown sheet has an
        // entry labelled with the slide-to-send text.
        openSendSheet(server, toolbar, R.id.sendEmailCampaign, listOf("GET /api/v3/5001/campaigns/3191/getEstimatedCount", "GET /api/v3/5001/campaigns/3191/validate")) {
            shownSheet()?.second?.any { it.label() == slideToSend } == true
        }

        // Sliding the knob to the end sends the campaign now: the server marks it sent.
        slideToEnd(slideToSend)
        val sent = app.getString(R.string.campaign_sent_successfully)
        waitFor { ShadowToast.getTextOfLatestToast() == sent }
        assertEquals(sent, ShadowToast.getTextOfLatestToast())
        assertTrue(server.received.contains("POST /api/v3/5001/campaigns/3191/launch"))
        // The server's own record must say Sent, not only the toast.
        assertEquals("Sent", server.records.get("campaigns", "3191").getString("campaign_status"))

        // Back on the list, the campaign's row shows it sent.
        main.onBackPressedDispatcher.onBackPressed()
        // The row is expected to show the Sent badge's display name in upper case. Locale.ROOT
        // keeps that uppercasing independent of the device language.
        val badge = CampaignStatusHelper.getCampaignBadgeDetail(app, "Sent").campaignDisplayName.uppercase(Locale.ROOT)
        waitFor { main.scrolledToCampaign("Winter sale")?.let { badge in texts(it) } == true }
        val row = texts(main.scrolledToCampaign("Winter sale")!!)
        // The row's texts are the failure message, so a mismatch shows what the row held.
        assertTrue(row.toString(), badge in row)
    }
}

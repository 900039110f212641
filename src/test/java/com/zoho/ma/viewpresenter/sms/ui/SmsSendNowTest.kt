package com.zoho.ma.viewpresenter.sms.ui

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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class SmsSendNowTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aDraftSmsCampaignIsSentNowFromItsDetail() {
        val server = localserver.startLocalServer(app)
        val main = startMainActivity()
        main.signInToFirstModule()
        main.openModuleFromMore("sms_campaigns")

        // The draft's detail asks its recipient count and its errors; then it offers Send, which opens the send sheet.
        main.tapRow(R.id.smsCampListRecyclerView, "Spring reminder")
        val toolbar = { (main.navHost().childFragmentManager.primaryNavigationFragment as? SmsCampaignDetailContainerFragment)?.view?.findViewById<Toolbar>(R.id.toolbar) }
        val slideToSend = app.getString(R.string.send_now)
        openSendSheet(server, toolbar, R.id.send, listOf("GET /api/v3/5001/smscampaigns/3102/count", "GET /api/v3/5001/smscampaigns/3102/errors")) {
            shownSheet()?.second?.any { it.label() == slideToSend } == true
        }

        // Sliding the knob to the end sends the campaign now: the server marks it sent.
        slideToEnd(slideToSend)
        val sent = app.getString(R.string.campaign_sent_successfully)
        waitFor { ShadowToast.getTextOfLatestToast() == sent }
        assertEquals(sent, ShadowToast.getTextOfLatestToast())
        assertTrue(server.received.contains("PUT /api/v3/5001/smscampaigns/3102/action/reviewandlaunch"))
        assertEquals("Sent", server.records.get("smsCampaigns", "3102").getString("status"))
    }
}

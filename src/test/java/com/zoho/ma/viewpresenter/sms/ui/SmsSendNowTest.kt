package com.zoho.ma.viewpresenter.sms.ui

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.label
import com.zoho.ma.navHost
import com.zoho.ma.openModuleFromMore
import com.zoho.ma.runUntil
import com.zoho.ma.shownSheet
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.slideToEnd
import com.zoho.ma.startMainActivity
import com.zoho.ma.texts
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
        val list = { main.findViewById<RecyclerView>(R.id.smsCampListRecyclerView) }
        waitFor { list()?.let { "Spring reminder" in texts(it) } == true }

        // The draft's detail asks its recipient count and its errors; then it offers Send, which opens the send sheet.
        (0 until list()!!.childCount).map { list()!!.getChildAt(it) }.first { "Spring reminder" in texts(it) }.performClick()
        val toolbar = { (main.navHost().childFragmentManager.primaryNavigationFragment as? SmsCampaignDetailContainerFragment)?.view?.findViewById<Toolbar>(R.id.toolbar) }
        waitFor { toolbar()?.menu?.findItem(R.id.send)?.isVisible == true &&
            server.received.containsAll(listOf("GET /api/v3/5001/smscampaigns/3102/count", "GET /api/v3/5001/smscampaigns/3102/errors")) }
        val slideToSend = app.getString(R.string.send_now)
        waitFor {
            if (shownSheet() == null) { toolbar()!!.menu.performIdentifierAction(R.id.send, 0); runUntil { shownSheet() != null } }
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

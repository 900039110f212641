/*
 * Checks the path from the WhatsApp module list to a sent campaign's report, using the campaigns
 * the local server already holds. It asserts the list order and the row stats, then taps the
 * Holiday greetings row. It then reads the five stat cards of the report summary fragment nested
 * in the detail container. The detail's requests for campaign 3201 and its report are confirmed in
 * the server's received log.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui

import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.navHost
import com.zoho.ma.openModuleFromMore
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class WhatsappCampaignListToDetailTest {

    @Test
    fun theWhatsappModuleListsTheCampaignsNewestFirstAndASentOnesRowOpensItsReport() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        val main = startMainActivity()
        main.signInToFirstModule()

        // The nav bar's More opens the module list; WhatsApp is picked there.
        main.openModuleFromMore("whatsapp_campaigns")
        // currentDestination!! fails the test at once if the nav controller has no destination
        // yet.
        assertEquals(R.id.whatsappListFragment, main.navHost().navController.currentDestination!!.id)

        // The account's WhatsApp campaigns, newest first; the sent one with its delivered, read and clicked counts.
        val list = { main.findViewById<RecyclerView>(R.id.smsCampListRecyclerView) }
        runUntil { list()?.let { "Holiday greetings" in texts(it) } == true }
        val shown = texts(list()!!)
        // The range 0 until indexOf(Holiday greetings) needs New year offer to be present and to
        // come strictly earlier. A missing entry gives -1 and fails, and so does a later one.
        assertTrue(shown.toString(), shown.indexOf("New year offer") in 0 until shown.indexOf("Holiday greetings"))
        assertTrue(shown.toString(), "Delivered: 2" in shown && "Clicked: 1" in shown)

        // A tap on the sent campaign opens its detail; its overview is the report counted from its record.
        (0 until list()!!.childCount).map { list()!!.getChildAt(it) }.first { "Holiday greetings" in texts(it) }.performClick()
        val detail = { main.navHost().childFragmentManager.primaryNavigationFragment as? WhatsappCampaignDetailContainerFragment }
        val report = { detail()?.childFragmentManager?.fragments?.firstOrNull { it is WhatsappReportSummaryFragment }?.view }
        // Each card id wraps its own countValueTextView. The chain returns null until both the
        // detail and its report view exist.
        val count = { id: Int -> report()?.findViewById<android.view.View>(id)?.findViewById<android.widget.TextView>(R.id.countValueTextView)?.text?.toString() }
        // The replied card serves as the signal that the report has filled in; the other cards are
        // then read without a further wait.
        runUntil { count(R.id.replied_stat_card) == "1" }
        assertTrue(server.received.containsAll(listOf("GET /api/v3/5001/whatsapp/campaigns/3201", "PUT /api/v3/5001/reports/wacampaigns/3201")))
        assertTrue("Holiday greetings" in texts(detail()!!.requireView()))
        // The order is sent, delivered, read, clicked, replied, so the expected values pair up as
        // 2, 2, 2, 1, 1.
        assertEquals(listOf("2", "2", "2", "1", "1"),
            listOf(R.id.sent_stat_card, R.id.delivered_stat_card, R.id.read_stat_card, R.id.clicked_stat_card, R.id.replied_stat_card).map { count(it) })
    }
}

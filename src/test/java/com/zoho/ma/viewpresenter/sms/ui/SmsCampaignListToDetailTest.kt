/*
 * Checks the SMS campaign list and the report of a sent campaign. The test opens SMS from the More
 * screen and checks the list's names and count labels. It then taps "Winter sale texts" and waits
 * for the report summary inside the detail container. The engagement card must read delivered 2,
 * unsubscribed 0, clicked 1 and bounced 1, and the sent card must read 3. The configuration and
 * report requests for campaign 3101 must reach the server.
 */
package com.zoho.ma.viewpresenter.sms.ui

import android.view.View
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
class SmsCampaignListToDetailTest {

    @Test
    fun theSmsModuleListsTheCampaignsAndASentOnesRowOpensItsReport() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        val main = startMainActivity()
        main.signInToFirstModule()

        // The nav bar's More opens the module list; SMS is picked there.
        main.openModuleFromMore("sms_campaigns")
        // Confirms the navigation landed on the SMS campaign list destination.
        assertEquals(R.id.smsCampaignsList, main.navHost().navController.currentDestination!!.id)

        // The account's SMS campaigns are listed; the sent one with its delivered and clicked counts.
        val list = { main.findViewById<RecyclerView>(R.id.smsCampListRecyclerView) }
        runUntil { list()?.let { "Winter sale texts" in texts(it) } == true }
        val shown = texts(list()!!)
        // Texts are collected from the whole list, so this does not tie the counts to a particular
        // row.
        assertTrue(shown.toString(), "Spring reminder" in shown && "Delivered: 2" in shown && "Clicked: 1" in shown)

        // A tap on the sent campaign opens its detail, whose overview is the report counted from its record:
        // 3 sent, 2 delivered, 1 clicked, 1 bounced.
        (0 until list()!!.childCount).map { list()!!.getChildAt(it) }.first { "Winter sale texts" in texts(it) }.performClick()
        // The detail container is the nav host's primary fragment. The report summary is a child
        // fragment inside it.
        val detail = { main.navHost().childFragmentManager.primaryNavigationFragment as? SmsCampaignDetailContainerFragment }
        val report = { detail()?.childFragmentManager?.fragments?.firstOrNull { it is SmsReportSummaryFragment }?.view }
        // Keeps only the non-blank texts of the engagement card, in view order.
        val engagement = { report()?.findViewById<View>(R.id.engagementCardView)?.let { texts(it).filter { text -> text.isNotBlank() } } }
        // Waits for more than eight texts, so that the nine compared below are present.
        runUntil { (engagement()?.size ?: 0) > 8 }
        // The detail loads the campaign's configuration and then its report, both for campaign
        // 3101.
        assertTrue(server.received.containsAll(listOf("GET /api/v3/5001/smscampaigns/3101/configuration/view", "PUT /api/v3/5001/reports/smscampaigns/3101")))
        assertTrue("Winter sale texts" in texts(detail()!!.requireView()))
        val status = { id: Int -> main.getString(id) }
        // Count-and-label pairs in order: 2 delivered, 0 unsubscribed, 1 clicked, 1 bounced, then
        // the engagement heading. take(9) ignores anything after the heading.
        assertEquals(listOf("2", status(R.string.status_delivered), "0", status(R.string.status_unsubscribed), "1", status(R.string.clicked), "1", status(R.string.status_bounced), status(R.string.stats_engagement_stats)),
            engagement()!!.take(9))
        // The sent total, 3, has its own card, so it is read separately from the engagement card.
        assertEquals("3", report()!!.findViewById<View>(R.id.sent_stat_card).findViewById<android.widget.TextView>(R.id.countValueTextView).text.toString())
    }
}

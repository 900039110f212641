/*
 * Seeds two messages for sent campaign 3201 on the local server: one read and clicked by contact
 * 9001, and one delivered to contact 9002. It then opens the campaign's report and checks the
 * sent, delivered and read counts. Tapping the read card must open the recipient list fragment
 * showing only the reader's address. The list's per-status request must appear in the server log.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.navHost
import com.zoho.ma.openModuleFromMore
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.tapRow
import com.zoho.ma.texts
import com.zoho.ma.viewpresenter.report.RecipientAssociationFragment
import com.zoho.ma.waitFor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class WhatsappReportCardContactsTest {

    @Test
    fun aSentWhatsappCampaignsReadCardListsTheContactsThatReadIt() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        // The sent campaign's messages: Ada read hers and clicked, Alan's was delivered.
        server.records.add("whatsappMessages", JSONObject().put("org", "5001").put("campaign", "3201").put("contact", "9001")
            .put("status", "read").put("clicked", true))
        // This message has status delivered and no clicked flag, so it counts toward sent and
        // delivered but not toward read.
        server.records.add("whatsappMessages", JSONObject().put("org", "5001").put("campaign", "3201").put("contact", "9002").put("status", "delivered"))
        val main = startMainActivity()
        main.signInToFirstModule()
        main.openModuleFromMore("whatsapp_campaigns")
        main.tapRow(R.id.smsCampListRecyclerView, "Holiday greetings")

        // Its report counts the messages: two sent and delivered, one read; the read card lists Ada alone.
        val detail = { main.navHost().childFragmentManager.primaryNavigationFragment as? WhatsappCampaignDetailContainerFragment }
        val report = { detail()?.childFragmentManager?.fragments?.firstOrNull { it is WhatsappReportSummaryFragment }?.view }
        // Returns the card's ViewGroup by id, or null until the report view exists.
        val card = { id: Int -> report()?.findViewById<ViewGroup>(id) }
        val count = { id: Int -> card(id)?.findViewById<android.widget.TextView>(R.id.countValueTextView)?.text?.toString() }
        // Worked: the two messages give sent 2 and delivered 2, which the expected list shows
        // including the read message among the delivered. Only one message is read, so the read
        // card shows 1.
        waitFor { count(R.id.read_stat_card) == "1" && count(R.id.sent_stat_card) == "2" }
        assertEquals(listOf("2", "2", "1"), listOf(R.id.sent_stat_card, R.id.delivered_stat_card, R.id.read_stat_card).map { count(it) })
        // The click goes to the card when it has its own listener and otherwise to its first
        // child, so the test holds whichever of the two views carries the handler.
        card(R.id.read_stat_card)!!.let { if (it.hasOnClickListeners()) it.performClick() else it.getChildAt(0).performClick() }
        // Searches the nav host's fragments for the recipient list and returns its RecyclerView,
        // or null until that fragment has a view.
        val recipients = { main.navHost().childFragmentManager.fragments.firstOrNull { it is RecipientAssociationFragment }?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        waitFor { recipients()?.let { "ada@localhost" in texts(it) } == true }
        val shown = texts(recipients()!!)
        // Both halves matter: the reader must be listed and the contact with only a delivered
        // message must not.
        assertTrue(shown.toString(), "ada@localhost" in shown && "alan@localhost" !in shown)
        // The read status appears as a path segment of the request that fills the recipient list.
        assertTrue(server.received.contains("PUT /api/v3/5001/whatsappreports/3201/read"))
    }
}

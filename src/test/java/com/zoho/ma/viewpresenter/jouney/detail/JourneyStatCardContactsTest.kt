/*
 * Checks that tapping a journey's re-enrolled stat card lists the contacts that entered the
 * journey again. The test opens Welcome series from the journey module and waits until the card's
 * count reads 1. It taps the card, then waits for the recipient list fragment's rows to show the
 * re-entering contact and not the other one.
 */
package com.zoho.ma.viewpresenter.jouney.detail

import android.view.View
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class JourneyStatCardContactsTest {

    @Test
    fun aJourneysReEnrolledCardListsTheContactThatEnteredItAgain() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        val main = startMainActivity()
        main.signInToFirstModule()
        main.openModuleFromMore("journey")
        main.tapRow(R.id.journey_list_recycler_view, "Welcome series")

        // The re-enrolled card counts one entry (Ada's second); a tap lists its contacts.
        val detail = { main.navHost().childFragmentManager.primaryNavigationFragment as? JourneyDetailFragment }
        val card = { detail()?.view?.findViewById<ViewGroup>(R.id.reEntered_stat_card) }
        waitFor { card()?.findViewById<android.widget.TextView>(R.id.countValueTextView)?.text?.toString() == "1" }
        // The click goes to the card itself when it has a listener and otherwise to its first
        // child, so the test works whichever of the two views holds the click handler.
        card()!!.let { if (it.hasOnClickListeners()) it.performClick() else it.getChildAt(0).performClick() }
        val recipients = { main.navHost().childFragmentManager.fragments.firstOrNull { it is RecipientAssociationFragment }?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        waitFor { recipients()?.let { "ada@localhost" in texts(it) } == true }
        val shown = texts(recipients()!!)
        assertTrue(shown.toString(), "ada@localhost" in shown && "alan@localhost" !in shown)
        // The contact list is expected to come from a PUT on the journey's leads endpoint.
        assertTrue(server.received.contains("PUT /api/v3/5001/journeys/5101/leads"))
    }
}

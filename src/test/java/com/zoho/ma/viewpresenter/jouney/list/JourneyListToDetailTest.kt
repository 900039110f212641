/*
 * Walks from the journey list to a journey's detail, checking the list order and the detail's stat
 * cards. After sign-in, the journey module is opened from More and the list is polled until
 * Welcome series shows. The test then checks the order and the entry and exit counts, and taps the
 * row. The detail fragment is found as the navigation host's primary fragment, and each card's
 * count text is read by the card's id.
 */
package com.zoho.ma.viewpresenter.jouney.list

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
import com.zoho.ma.viewpresenter.jouney.detail.JourneyDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class JourneyListToDetailTest {

    @Test
    fun theJourneysAreListedNewestFirstAndAnActiveOnesRowOpensItsStats() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        val main = startMainActivity()
        main.signInToFirstModule()

        // The nav bar's More opens the module list; Journeys is picked there.
        main.openModuleFromMore("journey")
        assertEquals(R.id.journeyListFragment, main.navHost().navController.currentDestination!!.id)

        // The account's journeys, newest first; the active one with the contacts that entered and exited it.
        val list = { main.findViewById<RecyclerView>(R.id.journey_list_recycler_view) }
        runUntil { list()?.let { "Welcome series" in texts(it) } == true }
        val shown = texts(list()!!)
        // indexOf returns -1 for an absent text, so this range check also fails if either journey
        // is absent: Win-back flow must sit at an index from 0 up to, but not including, the index
        // of Welcome series.
        assertTrue(shown.toString(), shown.indexOf("Win-back flow") in 0 until shown.indexOf("Welcome series"))
        assertTrue(shown.toString(), "Contacts entered: 4" in shown && "Contacts exited: 1" in shown)

        // A tap opens the journey's detail, whose stats are counted from its entries.
        (0 until list()!!.childCount).map { list()!!.getChildAt(it) }.first { "Welcome series" in texts(it) }.performClick()
        val detail = { main.navHost().childFragmentManager.primaryNavigationFragment as? JourneyDetailFragment }
        // Each stat card holds its own countValueTextView, so the card id picks which count is
        // read; the result stays null while the detail or its view isn't there yet.
        val count = { id: Int -> detail()?.view?.findViewById<View>(id)?.findViewById<android.widget.TextView>(R.id.countValueTextView)?.text?.toString() }
        runUntil { count(R.id.entered_stat_card) == "4" }
        assertTrue(server.received.containsAll(listOf("GET /api/v3/5001/journeys/5101", "PUT /api/v3/5001/journeys/5101/stats")))
        assertTrue("Welcome series" in texts(detail()!!.requireView()))
        // Entered 4, completed 2, re-enrolled 1, left on the exit criteria 1.
        assertEquals(listOf("4", "2", "1", "1"),
            listOf(R.id.entered_stat_card, R.id.exited_stat_card, R.id.reEntered_stat_card, R.id.goal_achieved_stat_card).map { count(it) })
    }
}

/*
 * Opens the Lovelace family segment (14001) from the segments module and checks that its
 * known-contacts card counts one contact. It then taps the card and checks that the contacts
 * screen lists only the contact that meets the segment's criterion. The row helper searches only
 * attached children, so each use is preceded by a wait until the row is laid out. The test also
 * asserts the list, stats and contacts requests seen by the local server.
 */
package com.zoho.ma.viewpresenter.contactcontainer.segment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.NavUtil
import com.zoho.ma.R
import com.zoho.ma.navHost
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.texts
import com.zoho.ma.viewpresenter.report.RecipientAssociationFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class SegmentToContactsTest {

    /** The row of [list] that shows [text]. */
    private fun row(list: RecyclerView, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }

    @Test
    fun aSegmentsDetailCountsItsContactsAndListsThem() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        val main = startMainActivity()
        main.signInToFirstModule()

        // The segments module lists the account's segment with its contacts counted.
        main.navigate(NavUtil.getNavDestination("segments"))
        val segments = { main.findViewById<RecyclerView>(R.id.segmentListRecyclerView) }
        // Waits until the row is laid out, because row sees only attached child views.
        runUntil { segments()?.let { row(it, "Lovelace family") } != null }
        assertTrue(server.received.contains("GET /api/v3/5001/segment"))
        row(segments()!!, "Lovelace family")!!.performClick()

        // Its detail counts the contacts that meet its criterion (Ada: one, active).
        val detail = { main.navHost().childFragmentManager.fragments.firstOrNull { it is SegmentDetailFragment }?.view }
        val known = { detail()?.findViewById<View>(R.id.known_contacts_card_view) }
        runUntil { known()?.let { "1" in texts(it) } == true }
        // The count comes from a PUT to the segment's leadsstats endpoint.
        assertTrue(server.received.contains("PUT /api/v3/5001/segment/14001/overview/leadsstats"))
        assertTrue(texts(known()!!).toString(), "1" in texts(known()!!))
        (known() as ViewGroup).getChildAt(0).performClick()

        // The known contacts card opens the segment's contacts.
        val recipients = { main.navHost().childFragmentManager.fragments.firstOrNull { it is RecipientAssociationFragment }?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        runUntil { recipients()?.let { "ada@localhost" in texts(it) } == true }
        val shown = texts(recipients()!!)
        // The unsubscribed seeded contact must be left out, as it does not meet the segment's
        // criterion.
        assertTrue(shown.toString(), "ada@localhost" in shown && "alan@localhost" !in shown)
        // The segment's contacts are fetched with a PUT to its lead endpoint.
        assertTrue(server.received.contains("PUT /api/v3/5001/segment/14001/lead"))
    }
}

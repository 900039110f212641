/*
 * Adds a third contact to list 8001 and a segment of that list whose criterion matches the new
 * contact's last name. It then opens the list's detail and, from there, the seeded segment Active
 * customers. That segment's contact list must hold exactly the list's two active contacts: the
 * unsubscribed contact is absent and the adapter counts two.
 */
package com.zoho.campaigns.viewpresenter.mailinglist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.listRow
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.tapped
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class SegmentContactsAreListedTest {

    @Test
    fun aListsSegmentOpensTheContactsThatMeetItsRule() {
        // "Customers" holds Ada (active), Alan (unsubscribed) and Grace (active); beside "Active customers" it has a segment of the Hoppers.
        val (main, server) = signInToOlderMainScreen { server ->
            server.records.add("contacts", JSONObject().put("id", "9011").put("org", "5001").put("email", "grace@localhost").put("firstname", "Grace")
                .put("lastname", "Hopper").put("lists", JSONArray().put("8001")).put("status", "active").put("subscribed_time_gmt", 1765000000000))
            // Raw JSON keeps the criterion as a nested object. This segment only has to appear in
            // the detail; the test opens the other segment.
            server.records.add("segments", JSONObject("""{"id": "14003", "org": "5001", "segment_name": "Hoppers", "list": "8001", "criterion": {"field": "lastname", "value": "Hopper"}, "status": "active", "zuid": "1000", "created_time_gmt": 1765310000000}"""))
        }

        // The mailing lists, the list's detail, and its segment "Active customers".
        waitFor { main.findViewById<View>(R.id.contactStatCardView) }!!.performClick()
        waitFor { main.supportFragmentManager.findFragmentByTag("MAILING_LISTS_FRAGMENT")?.view?.withText("Customers") }!!.listRow().tapped()!!.performClick()
        val detail = waitFor { main.supportFragmentManager.findFragmentByTag("MAILING_LIST_DETAIL_FRAGMENT") }!!
        // Waiting for the added segment shows that the detail's segment section has loaded, so the
        // other segment's row can be read next without waiting.
        assertNotNull("the other segment is shown too", waitFor { detail.view?.withText("Hoppers") })
        var row = detail.requireView().withText("Active customers")!!
        // The matched text view has no click listener of its own, so the loop climbs parents to
        // the first one that has a listener, which is the clickable row. If no ancestor had a
        // listener, casting a parent that is not a View would throw.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()

        // Its contacts: the list's active ones, Ada and Grace; not Alan.
        val segment = waitFor { main.supportFragmentManager.findFragmentByTag("segment_contact_list_fragment")?.view }!!
        // This form of waitFor also takes a label and the server, and its result is used below as
        // non-null. The block accepts the recycler view only once it is shown and its adapter
        // holds at least two items, the expected count.
        val rows = waitFor("the segment's contacts", server) { segment.findViewById<RecyclerView>(R.id.segmentContactListRecyclerView)?.takeIf { it.isShown && (it.adapter?.itemCount ?: 0) >= 2 } }
        assertNotNull(waitFor { rows.withText("ada@localhost") })
        assertNotNull(rows.withText("grace@localhost"))
        // Checked after both active contacts are present, so a missing row means the unsubscribed
        // contact was excluded.
        assertNull(rows.withText("alan@localhost"))
        // The adapter's own count must be two, not just the rows laid out on screen.
        assertEquals(2, rows.adapter!!.itemCount)
    }
}

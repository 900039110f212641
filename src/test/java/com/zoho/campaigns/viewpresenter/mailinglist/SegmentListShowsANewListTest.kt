/*
 * Seeds four more segments on list 8001, opens that list's detail, and then opens its full segment
 * list through the view-more button. It then writes a new state straight into
 * SegmentListViewModel's view-state LiveData, taken from a ViewModelProvider with the fragment as
 * owner, and that state holds only one of the shown segments. The recycler view must shrink to
 * that single row, so a later state has to replace the rows rather than add to them.
 */
package com.zoho.campaigns.viewpresenter.mailinglist

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.listRow
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.tapped
import com.zoho.campaigns.viewpresenter.mailinglist.detail.SegmentListFragment
import com.zoho.campaigns.viewpresenter.mailinglist.detail.SegmentListViewModel
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class SegmentListShowsANewListTest {

    @Test
    fun aSecondSegmentListReplacesTheShownRows() {
        // The list "Customers" has five segments: "Active customers" and these four.
        val others = listOf("Recent buyers", "Newsletter readers", "Lapsed customers", "Big spenders")
        // The ids run 14100 to 14103 and the creation times are one millisecond apart, which keeps
        // the four segments distinct. .first keeps only the activity from the returned pair.
        val main = signInToOlderMainScreen { server -> others.forEachIndexed { i, name -> server.records.add("segments", JSONObject().put("id", "1410$i")
            .put("org", "5001").put("segment_name", name).put("list", "8001").put("status", "active").put("zuid", "1000").put("created_time_gmt", 1765200000000 + i)) } }.first

        // The list's detail, then all its segments.
        waitFor { main.findViewById<View>(R.id.contactStatCardView) }!!.performClick()
        waitFor { main.supportFragmentManager.findFragmentByTag("MAILING_LISTS_FRAGMENT")?.view?.withText("Customers") }!!.listRow().tapped()!!.performClick()
        val detail = waitFor { main.supportFragmentManager.findFragmentByTag("MAILING_LIST_DETAIL_FRAGMENT") }!!
        // The seeded segment's row shows the detail's segments have loaded before the view-more
        // button is clicked.
        waitFor { detail.view?.withText("Active customers") }!!
        detail.requireView().findViewById<View>(R.id.viewMoreButton)!!.performClick()
        val segments = waitFor { main.supportFragmentManager.findFragmentByTag(SegmentListFragment.TAG) }!!
        // More than one laid-out child shows the list has loaded. The same recycler view is
        // checked again after the new state.
        val rows = waitFor { segments.view?.findViewById<RecyclerView>(R.id.segmentListRecyclerView)?.takeIf { it.childCount > 1 } }!!

        // The view model hands the screen a second list: only "Recent buyers" is left.
        val state = ViewModelProvider(segments).get(SegmentListViewModel::class.java).getViewStateLiveData()
        // The current value is the list state whose rows are on screen now.
        val shown = (state.value as SegmentListViewModel.SegmentListViewStateData).segmentList
        // Filtering into a new ArrayList means the new state holds one segment and does not share
        // the shown list object.
        state.value = SegmentListViewModel.SegmentListViewStateData(ArrayList(shown.filter { it.name == "Recent buyers" }))

        // A number is passed to waitFor here. The block yields the recycler view once exactly one
        // child is laid out.
        assertNotNull("one row is shown", waitFor(5) { rows.takeIf { it.childCount == 1 } })
        assertNotNull(rows.withText("Recent buyers"))
        // An adapter count of 1 shows the data was replaced, not only the layout.
        assertEquals(1, rows.adapter!!.itemCount)
    }
}

/*
 * Checks the segments search. The test navigates to segments, waits for "Lovelace family" and
 * opens the search from the toolbar. It verifies that the navigation controller is on the search
 * destination. With an empty query the screen must show a "search for segments" prompt and no
 * segment. Typing "lace" must then list the segment and send the segments search request.
 */
package com.zoho.ma.viewpresenter.search

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class SegmentSearchTest {

    @Test
    fun theSearchFindsASegmentByPartOfItsNameAndListsNothingForAnEmptyQuery() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        val main = startMainActivity()
        main.signInToFirstModule()

        // The segments module's search item opens the search screen for segments.
        main.navigate(NavUtil.getNavDestination("segments"))
        // The segment list must show the name before the search opens, so its absence on the
        // empty-query screen means something.
        runUntil { main.findViewById<RecyclerView>(R.id.segmentListRecyclerView)?.let { "Lovelace family" in texts(it) } == true }
        main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.search, 0)
        val search = { main.navHost().childFragmentManager.fragments.firstOrNull { it is SearchFragment }?.view }
        runUntil { search() != null }
        // Checks the navigation destination as well, not just that a SearchFragment exists
        // somewhere in the fragment manager.
        assertEquals(R.id.searchFragment, main.navHost().navController.currentDestination!!.id)

        // With the query empty it asks what to search for and lists nothing.
        val query = search()!!.findViewById<SearchView>(R.id.searchView)
        val results = { search()!!.findViewById<RecyclerView>(R.id.recyclerView) }
        // The prompt is built from the module's display name, for example "search for" plus the
        // segments label.
        val prompt = main.getString(R.string.search_for_param0, main.getString(R.string.module_segments))
        runUntil { prompt in texts(search()!!) }
        // Searches the whole screen's text, so no leftover segment row may appear with an empty
        // query.
        assertTrue(texts(search()!!).toString(), prompt in texts(search()!!) && "Lovelace family" !in texts(search()!!))

        // Part of the name finds the segment.
        query.setQuery("lace", false)
        runUntil { results().isShown && "Lovelace family" in texts(results()) }
        assertTrue(texts(results()).toString(), "Lovelace family" in texts(results()))
        // Confirms the server received the segments search request for portal 5001.
        assertTrue(server.received.contains("GET /api/v3/5001/search/segments"))
    }
}

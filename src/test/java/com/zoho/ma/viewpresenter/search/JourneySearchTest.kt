/*
 * Checks the journeys search in two steps. The test opens the journey module through the More
 * screen and waits for "Welcome series". It then opens the search from the toolbar and types
 * "back", which must list "Win-back flow" alone and hit the journeys search endpoint. A second
 * query, "autumn", must show the no-results message with the results list hidden.
 */
package com.zoho.ma.viewpresenter.search

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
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
import com.zoho.ma.waitFor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class JourneySearchTest {

    @Test
    fun theJourneyListsSearchFindsAJourneyByPartOfItsNameAndSaysWhenItFindsNothing() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        val main = startMainActivity()
        main.signInToFirstModule()
        main.openModuleFromMore("journey")
        // Waiting for the loaded list gives the later "Welcome series" absence its meaning.
        waitFor { main.findViewById<RecyclerView>(R.id.journey_list_recycler_view)?.let { "Welcome series" in texts(it) } == true }

        // The list's search item opens the search screen for journeys; part of a name finds that journey alone.
        main.findViewById<Toolbar>(R.id.journey_list_toolbar).menu.performIdentifierAction(R.id.search, 0)
        val search = { main.navHost().childFragmentManager.fragments.firstOrNull { it is SearchFragment }?.view }
        runUntil { search() != null }
        // "back" is part of "Win-back flow" but not of "Welcome series", so exactly one journey
        // should match.
        search()!!.findViewById<SearchView>(R.id.searchView).setQuery("back", false)
        val results = { search()!!.findViewById<RecyclerView>(R.id.recyclerView) }
        waitFor { results().isShown && "Win-back flow" in texts(results()) }
        val shown = texts(results())
        assertTrue(shown.toString(), "Win-back flow" in shown && "Welcome series" !in shown)
        // Confirms the server received the search request for portal 5001.
        assertTrue(server.received.contains("GET /api/v3/5001/search/journeys"))

        // A name no journey has finds nothing: the empty state shows in place of the list.
        search()!!.findViewById<SearchView>(R.id.searchView).setQuery("autumn", false)
        // The expected empty-state text is the no-results string, formatted with the query that
        // found nothing.
        val nothing = main.getString(R.string.no_search_results_for_param0, "autumn")
        waitFor { nothing in texts(search()!!) }
        // `!results().isShown` checks that the list is hidden, not merely emptied, while the
        // message is shown.
        assertTrue(texts(search()!!).toString(), nothing in texts(search()!!) && !results().isShown)
    }
}

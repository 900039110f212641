/*
 * Checks the contacts search. The test signs in, navigates to the contacts destination and waits
 * until the list shows ada@localhost. It then opens the search from the toolbar menu and types
 * "turing". Results must show alan@localhost but not ada@localhost, and the server must have
 * received the contacts search request for portal 5001.
 */
package com.zoho.ma.viewpresenter.search

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.withText
import com.zoho.ma.BaseApplication
import com.zoho.ma.NavUtil
import com.zoho.ma.R
import com.zoho.ma.navHost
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
class ContactSearchTest {

    @Test
    fun theContactListsSearchFindsAContactByName() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        val main = startMainActivity()
        main.signInToFirstModule()
        main.navigate(NavUtil.getNavDestination("contacts"))
        val list = { main.navHost().childFragmentManager.primaryNavigationFragment?.view }
        // The list must have loaded first. Otherwise the later absence of "ada@localhost" would
        // not show that the search filtered her out.
        waitFor { list()?.findViewById<RecyclerView>(R.id.recyclerView)?.withText("ada@localhost") != null }

        // The list's search item opens the contacts' search; a last name finds that contact alone.
        list()!!.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.searchView, 0)
        val search = { main.navHost().childFragmentManager.fragments.firstOrNull { it is SearchFragment }?.view }
        runUntil { search() != null }
        // Passing false only sets the text without submitting, so the results must come from the
        // query change alone.
        search()!!.findViewById<SearchView>(R.id.searchView).setQuery("turing", false)
        val results = { search()!!.findViewById<RecyclerView>(R.id.recyclerView) }
        // Waits until the results are visible and hold the match, not just until the search view
        // exists.
        waitFor { results().isShown && "alan@localhost" in texts(results()) }
        val shown = texts(results())
        assertTrue(shown.toString(), "alan@localhost" in shown && "ada@localhost" !in shown)
        // server.received records each request as "METHOD path". This checks that the search went
        // to the server rather than filtering locally.
        assertTrue(server.received.contains("GET /api/v3/5001/search/contacts"))
    }
}

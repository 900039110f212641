package com.zoho.campaigns.viewpresenter.globalsearch

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import org.json.JSONObject
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.time.Duration
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.tapped
import com.zoho.campaigns.listRow

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class GlobalSearchTest {

    @Test
    fun theDashboardsSearchFindsAContactByNameAndListsByName() {
        // Signed in (the host looks rooted to the program: the user goes on past its warning), downloaded, on the main screen;
        // the account has a second list beside "Customers".
        val (main, server) = signInToOlderMainScreen { it.records.add("lists", JSONObject().put("id", "8002").put("org", "5001").put("listkey", "8002")
            .put("listname", "Customers abroad").put("zuid", "1000").put("created_time_gmt", 1765100000000)) }

        // The dashboard's search bar opens the search; the user types a contact's first name.
        waitFor { main.findViewById<View>(R.id.searchBarView) }!!.performClick()
        val search = waitFor { main.supportFragmentManager.findFragmentByTag("globalSearchResultsFragment") as GlobalSearchResultsFragment? }
        assertNotNull("the search opens", search)
        val searchView = waitFor { search!!.view?.findViewById<SearchView>(R.id.searchView) }!!
        searchView.setQuery("Ada", false)
        val found = waitFor { search!!.view?.withText("ada@localhost") }
        assertNotNull("the contact is found", found)
        assertTrue(server.received.contains("POST /zc/serversearch"))

        // A text that the lists' names hold shows both lists' rows.
        searchView.setQuery("Customers", false)
        val results = search!!.requireView().findViewById<RecyclerView>(R.id.searchRecyclerView)
        assertNotNull("the list is found", waitFor { results.withText("Customers abroad") })
        assertNotNull("and the other list, further down", waitFor { results.withText("Customers") ?: null.also { results.scrollBy(0, results.height / 2) } })

        // A list's row opens its detail, which shows its active contacts.
        results.withText("Customers")!!.listRow().tapped()!!.performClick()
        val detail = waitFor { main.supportFragmentManager.findFragmentByTag("MAILING_LIST_DETAIL_FRAGMENT") }
        assertNotNull("the list's detail opens", detail)
        assertNotNull("with its active contact", waitFor { detail!!.view?.findViewById<TextView>(R.id.countOfSubscribers)?.takeIf { it.isShown && it.text.toString() == "1" } })
    }
}

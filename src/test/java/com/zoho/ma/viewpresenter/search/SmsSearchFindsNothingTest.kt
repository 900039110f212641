/*
 * Checks that an SMS campaign search with no match shows the empty state. The test opens the SMS
 * module through the More screen and waits for "Spring reminder". It opens the search from the
 * toolbar and queries "autumn". It then expects the server to receive the SMS campaign search
 * request and the screen to show the no-results message and neither campaign name.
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
class SmsSearchFindsNothingTest {

    @Test
    fun anSmsSearchForANameNoCampaignHasSaysNothingWasFound() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        val main = startMainActivity()
        main.signInToFirstModule()
        main.openModuleFromMore("sms_campaigns")
        // Waits for the list to load, so the missing names in the results come from the search.
        waitFor { main.findViewById<RecyclerView>(R.id.smsCampListRecyclerView)?.let { "Spring reminder" in texts(it) } == true }

        // The list's search item opens the search screen for SMS campaigns; a name no campaign has finds nothing.
        main.findViewById<Toolbar>(R.id.campaignListToolbar).menu.performIdentifierAction(R.id.searchView, 0)
        val search = { main.navHost().childFragmentManager.fragments.firstOrNull { it is SearchFragment }?.view }
        runUntil { search() != null }
        // Sets the query without submitting, so the search is driven by the text change.
        search()!!.findViewById<SearchView>(R.id.searchView).setQuery("autumn", false)
        val nothing = main.getString(R.string.no_search_results_for_param0, "autumn")
        // Waits for both the request and the message, so the checks below run only after the
        // server has answered.
        waitFor { server.received.contains("GET /api/v3/5001/search/sms_campaigns") && nothing in texts(search()!!) }
        assertTrue(texts(search()!!).toString(), nothing in texts(search()!!))
        // Compares whole texts, so neither campaign name may appear as a row on the search screen.
        assertTrue(texts(search()!!).none { it == "Spring reminder" || it == "Winter sale texts" })
    }
}

/*
 * Signs in against the local server and tests the campaign list three ways. A status filter keeps
 * only drafts, a status with no campaigns replaces the list with its empty state, and the search
 * screen finds a campaign from part of its name. Each view is fetched through a lambda at the
 * moment it is needed, because filtering and navigation replace what is on screen. waitFor polls
 * these lambdas before any assertion reads them.
 */
package com.zoho.ma.viewpresenter.campaignV3

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.base.EmptyStateViewV2
import com.zoho.ma.navHost
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.texts
import com.zoho.ma.waitFor
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignListFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class CampaignListFilterSearchTest {

    @Test
    fun theStatusFilterNarrowsTheListAnEmptyStatusShowsTheEmptyStateAndSearchFindsACampaign() {
        val app = RuntimeEnvironment.getApplication()
        val server = localserver.startLocalServer(app)
        val main = startMainActivity()
        main.signInToFirstModule()
        val list = { main.findViewById<RecyclerView>(R.id.campaignListRecyclerView) }
        waitFor { list()?.let { "January offers" in texts(it) } == true }

        // The status chip opens the filter screen; the user picks a status and applies.
        fun filterBy(status: String) {
            // The status chip is found by its tag inside the utility bar, and the click goes to
            // its inner chip_linear_layout.
            main.findViewById<View>(R.id.utility_bar)!!.findViewWithTag<View>(CampaignListFragment.STATUS_FILTER)
                .findViewById<View>(R.id.chip_linear_layout).performClick()
            // The filter screen comes up later, so the test waits for the chip tagged with the
            // status before clicking it.
            waitFor { main.findViewById<ChipGroup>(R.id.status_chip_group)?.findViewWithTag<View>(status) != null }
            main.findViewById<ChipGroup>(R.id.status_chip_group)!!.findViewWithTag<View>(status).performClick()
            main.findViewById<View>(R.id.apply_button)!!.performClick()
        }
        filterBy("Draft")
        // isShown matters here: the list must be visible, holding the draft and not the sent
        // campaign.
        waitFor { list()?.let { it.isShown && "January offers" in texts(it) && "December news" !in texts(it) } == true }
        assertTrue(texts(list()!!).toString(), "December news" !in texts(list()!!))

        // No campaign is scheduled: the list shows its empty state.
        filterBy("Scheduled")
        // Yields the empty state view only while it is shown, so an attached but hidden one counts
        // as absent.
        val empty = { main.findViewById<EmptyStateViewV2>(R.id.empty_state_view)?.takeIf { it.isShown } }
        waitFor { empty() != null }
        // Passes if any text of the empty state contains the email campaigns string, not only one
        // equal to it.
        assertTrue(texts(empty()!!).toString(), texts(empty()!!).any { app.getString(R.string.email_campaigns) in it })

        // The search finds a campaign by a part of its name.
        main.findViewById<Toolbar>(R.id.campaignListToolbar)!!.menu.performIdentifierAction(R.id.search, 0)
        waitFor { main.navHost().navController.currentDestination!!.id == R.id.searchFragment }
        val searchView = { main.findViewById<SearchView>(R.id.searchView) }
        waitFor { searchView() != null }
        // The false argument sets the text without submitting it, so the partial, lower case query
        // is only typed.
        searchView()!!.setQuery("decem", false)
        // The results list is looked up in the nav host's primary fragment, which is the search
        // screen after the navigation awaited above.
        val results = { main.navHost().childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.recyclerView) }
        waitFor { results()?.let { "December news" in texts(it) } == true }
        assertTrue("January offers" !in texts(results()!!))
        // Besides the shown results, a GET to the campaign search endpoint must have reached the
        // server.
        assertTrue(server.received.contains("GET /api/v3/5001/search/campaigns"))
    }
}

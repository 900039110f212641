package com.zoho.campaigns.viewpresenter.campaign.list

import android.view.View
import androidx.appcompat.widget.SearchView
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.chip.ChipGroup
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.util.DateTimeUtil
import com.zoho.campaigns.viewpresenter.filter.FilterFragment
import com.zoho.campaigns.viewpresenter.filter.FolderListFragment
import com.zoho.campaigns.viewpresenter.globalsearch.GlobalSearchResultsFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.zoho.campaigns.listRow
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class CampaignListFilterTest {

    @Test
    fun theListFiltersByStatusAndItsSearchFindsACampaign() {
        val app = RuntimeEnvironment.getApplication()

        // Signed in (the host looks rooted to the program: the user goes on past its warning), downloaded, on the main screen;
        // the account files its campaigns in two folders.
        val (main, server) = signInToOlderMainScreen {
            it.records.add("folders", JSONObject().put("id", "7003").put("org", "5001").put("name", "Promotions").put("zuid", "1000").put("module", "email"))
        }

        // The dashboard's campaign card opens the list: the sent campaign and the draft.
        waitFor { main.findViewById<View>(R.id.campaignStatCardView) }!!.performClick()
        val list = waitFor { main.supportFragmentManager.findFragmentByTag(CampaignListFragment.TAG) as CampaignListFragment? }!!
        assertNotNull(waitFor { list.view?.withText("December news") })
        assertNotNull(list.requireView().withText("January offers"))

        // The bottom bar's filter: the user picks the draft status and applies it; the list asks again and shows only the draft.
        val bar = main.findViewById<BottomAppBar>(R.id.bottomAppBar)
        waitFor { bar.menu.findItem(R.id.filter) }
        bar.menu.performIdentifierAction(R.id.filter, 0)
        val filter = waitFor { main.supportFragmentManager.findFragmentByTag(FilterFragment.TAG) as FilterFragment? }!!
        val statuses = filter.requireView().findViewById<ChipGroup>(R.id.statusChipGroup)
        val draft = app.getString(R.string.campaigns_listview_filter_draft)
        (0 until statuses.childCount).map { statuses.getChildAt(it) }.first { (it as android.widget.TextView).text.toString() == draft }.performClick()
        // The folder row opens the picker: it lists the campaigns' folders, and the user picks one.
        waitFor { filter.requireView().findViewById<View>(R.id.folderContainer).takeIf { it.isEnabled } }!!.performClick()
        val folders = waitFor { main.supportFragmentManager.findFragmentByTag(FolderListFragment.TAG) as FolderListFragment? }!!
        assertNotNull("the folder Promotions is listed", waitFor { folders.view?.withText("Promotions") })
        assertNotNull("all folders is offered", folders.requireView().withText(app.getString(R.string.filter_all_folders)))
        folders.requireView().withText("Newsletters")!!.listRow().performClick()
        assertEquals("Newsletters", filter.requireView().findViewById<android.widget.TextView>(R.id.folderName).text.toString())
        filter.requireView().findViewById<View>(R.id.applyAction).performClick()
        assertNotNull("the draft is listed", waitFor { list.view?.withText("January offers")?.takeIf { list.requireView().withText("December news") == null } })

        // The bottom bar's search: the user types part of a campaign's name and the server's search finds it.
        bar.menu.performIdentifierAction(R.id.search, 0)
        val search = waitFor { main.supportFragmentManager.findFragmentByTag("globalSearchResultsFragment") as GlobalSearchResultsFragment? }!!
        waitFor { search.view?.findViewById<SearchView>(R.id.searchView) }!!.setQuery("December", false)
        assertNotNull("the sent campaign is found", waitFor { search.view?.withText("December news") })
        // Its row reads the day it was created (the date of the program's time-and-date pair), not the time.
        val createdOn = app.getString(R.string.campaigns_listview_createdOn, DateTimeUtil.getTimeAndDateFromMillis(1765000000000).second)
        assertNotNull(createdOn, search.requireView().withText(createdOn))
        assertNull(search.requireView().withText("January offers"))
        assertTrue(server.received.contains("POST /zc/serversearch"))
    }
}

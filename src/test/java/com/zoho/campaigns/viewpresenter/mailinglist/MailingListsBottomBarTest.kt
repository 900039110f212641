/*
 * Seeds the local server with one extra folder and two extra lists, one filed in that folder and
 * one with an empty folder id, then uses the mailing lists screen's bottom app bar. The bar's
 * Filter action runs twice, once per folder choice, going through the filter fragment and its
 * folder picker. After each pass the lists fragment must show exactly the one matching list. The
 * bar's Search action opens the global search fragment, where a query must match the two lists
 * whose names share a word and miss the third.
 */
package com.zoho.campaigns.viewpresenter.mailinglist

import android.view.View
import androidx.appcompat.widget.SearchView
import com.google.android.material.bottomappbar.BottomAppBar
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.listRow
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.viewpresenter.filter.FilterFragment
import com.zoho.campaigns.viewpresenter.filter.FolderListFragment
import com.zoho.campaigns.viewpresenter.globalsearch.GlobalSearchResultsFragment
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import org.json.JSONObject
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class MailingListsBottomBarTest {

    @Test
    fun theListsBarFiltersByFolderAndSearchesLists() {
        val app = RuntimeEnvironment.getApplication()

        // Lists in two folders (Customers holds the list Customers; Events holds Spring guests) and one in none.
        val (main, server) = signInToOlderMainScreen {
            // The folder carries the same org and zuid values as the lists added below. Its id is
            // the one the first new list points at through list_folder_id.
            it.records.add("folders", JSONObject().put("id", "7004").put("org", "5001").put("name", "Events").put("zuid", "1000").put("module", "list"))
            // Each Triple holds id, name and folder id. The list with an empty folder id is the
            // one expected under Unclassified.
            for ((id, name, folder) in listOf(Triple("8004", "Spring guests", "7004"), Triple("8005", "Summer guests", "")))
                // The list's id also serves as its listkey.
                it.records.add("lists", JSONObject().put("id", id).put("org", "5001").put("listkey", id).put("listname", name)
                    .put("zuid", "1000").put("list_folder_id", folder).put("created_time_gmt", 1765000000000))
        }

        // The dashboard's contacts card opens the lists: all three.
        waitFor { main.findViewById<View>(R.id.contactStatCardView) }!!.performClick()
        // The fragment is kept untyped because only its view is used.
        val lists = waitFor { main.supportFragmentManager.findFragmentByTag(MailingListsFragment.TAG) }!!
        val all = listOf("Customers", "Spring guests", "Summer guests")
        // The block yields the view only when every one of the three names has a matching view,
        // and null while any of them is missing.
        assertNotNull("all lists are listed", waitFor { lists.view?.takeIf { v -> all.all { v.withText(it) != null } } })
        val bar = main.findViewById<BottomAppBar>(R.id.bottomAppBar)
        // Waits until the filter item is in the bar's menu; otherwise performIdentifierAction
        // below would find no item to run.
        waitFor { bar.menu.findItem(R.id.filter) }

        // The bottom bar's Filter opens the filter; its folder picker lists the lists' folders after All folders and Unclassified;
        // the folder picked there (and then Unclassified) leaves only its lists.
        for ((folder, shown) in listOf("Events" to "Spring guests", app.getString(R.string.filter_folder_unclassified) to "Summer guests")) {
            // Runs the Filter item's action as a tap would; the flags argument is 0.
            bar.menu.performIdentifierAction(R.id.filter, 0)
            val filter = waitFor { main.supportFragmentManager.findFragmentByTag(FilterFragment.TAG) as FilterFragment? }
            assertNotNull("the bar's Filter opens the filter", filter)
            // The folder row is clicked only once it is enabled; before then the block yields
            // null.
            waitFor { filter!!.view?.findViewById<View>(R.id.folderContainer)?.takeIf { it.isEnabled } }!!.performClick()
            val folders = waitFor { main.supportFragmentManager.findFragmentByTag(FolderListFragment.TAG) as FolderListFragment? }!!
            assertNotNull("the folder Events is listed", waitFor { folders.view?.withText("Events") })
            // On every pass, the picker must offer Customers and both fixed entries besides the
            // seeded folder, including the entry that is about to be picked.
            for (name in listOf("Customers", app.getString(R.string.filter_all_folders), app.getString(R.string.filter_folder_unclassified)))
                assertNotNull("$name is offered", folders.requireView().withText(name))
            // The click goes to the view that listRow gives for the matched folder text. Apply
            // then hands the choice back to the lists.
            folders.requireView().withText(folder)!!.listRow().performClick()
            filter!!.requireView().findViewById<View>(R.id.applyAction).performClick()
            // For each of the three names, a matching view must exist exactly when that name is
            // the expected one. On the Events pass only Spring guests shows; on the Unclassified
            // pass only Summer guests shows.
            assertNotNull("$folder lists only $shown", waitFor { lists.view?.takeIf { v -> all.all { (v.withText(it) != null) == (it == shown) } } })
        }

        // The bottom bar's Search finds the two lists named with a word.
        bar.menu.performIdentifierAction(R.id.search, 0)
        val search = waitFor { main.supportFragmentManager.findFragmentByTag("globalSearchResultsFragment") as GlobalSearchResultsFragment? }
        assertNotNull("the bar's Search opens the lists search", search)
        // With submit set to false, setQuery only changes the text, so the results must come from
        // the text change and not from a submit.
        waitFor { search!!.view?.findViewById<SearchView>(R.id.searchView) }!!.setQuery("guests", false)
        assertNotNull("Spring guests is found", waitFor { search!!.view?.withText("Spring guests") })
        assertNotNull("Summer guests is found", search!!.requireView().withText("Summer guests"))
        // Checked after both matches have appeared, so the missing row is a filtered result rather
        // than one still loading.
        assertNull(search.requireView().withText("Customers"))
    }
}

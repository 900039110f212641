package com.zoho.campaigns.viewpresenter.globalsearch

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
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

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class GlobalSearchTest {

    @Test
    fun theDashboardsSearchFindsAContactByName() {
        // Signed in (the host looks rooted to the program: the user goes on past its warning), downloaded, on the main screen.
        val (main, server) = signInToOlderMainScreen()

        // The dashboard's search bar opens the search; the user types a contact's first name.
        waitFor { main.findViewById<View>(R.id.searchBarView) }!!.performClick()
        val search = waitFor { main.supportFragmentManager.findFragmentByTag("globalSearchResultsFragment") as GlobalSearchResultsFragment? }
        assertNotNull("the search opens", search)
        waitFor { search!!.view?.findViewById<SearchView>(R.id.searchView) }!!.setQuery("Ada", false)
        val found = waitFor { search!!.view?.withText("ada@localhost") }
        assertNotNull("the contact is found", found)
        assertTrue(server.received.contains("POST /zc/serversearch"))
    }
}

/*
 * Opens the portal list dialog on the main screen that signInToOlderMainScreen reaches, then
 * counts the rows in its RecyclerView adapter. waitFor is used first for the fragment's view and
 * then for the adapter, because neither exists straight after show.
 */
package com.zoho.campaigns.authentication.viewpresenter

import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class PortalListShowsPortalsTest {

    @Test
    fun thePortalListOpenedFromTheSettingsListsTheAccountsPortal() {
        val (main, _) = signInToOlderMainScreen()

        // The portal list, as the settings open it, on the main screen.
        PortalListFragment.newInstance(true, false).show(main.supportFragmentManager, PortalListFragment.TAG)
        val list = waitFor { main.supportFragmentManager.findFragmentByTag(PortalListFragment.TAG)?.view }!!

        // It lists the account's one portal under its header.
        val rows = list.findViewById<RecyclerView>(R.id.portalRecyclerView)
        // Two items means the header plus the account's single portal.
        assertEquals(2, waitFor { rows.adapter?.itemCount })
    }
}

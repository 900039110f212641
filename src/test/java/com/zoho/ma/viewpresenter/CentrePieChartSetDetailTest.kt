/*
 * Opens the sent campaign's report, calls setDetail on its stats card adapter with a shorter list,
 * and checks that the RecyclerView then drops the card past the new end. A lambda reaches the
 * cards by finding the RecyclerView again inside the campaign detail's report fragment. Those
 * views appear only after navigation and loading.
 */
package com.zoho.ma.viewpresenter

import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.campaignDetail
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.tapRow
import com.zoho.ma.texts
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignReportFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class CentrePieChartSetDetailTest {

    @Test
    fun aShorterListOfCardsDropsTheCardsPastItsEnd() {
        localserver.startLocalServer(RuntimeEnvironment.getApplication())
        val main = startMainActivity()
        main.signInToFirstModule()

        // The sent campaign's report shows its open and click stats cards.
        main.tapRow(R.id.campaignListRecyclerView, "December news")
        val list = { main.campaignDetail()?.childFragmentManager?.fragments?.firstOrNull { it is CampaignReportFragment }?.view?.findViewById<RecyclerView>(R.id.campaign_stat_recycler_view) }
        // Waiting for the reliable-clicks label means the report's cards are loaded before the
        // adapter is taken.
        runUntil { list()?.let { main.getString(R.string.reliable_clicks) in texts(it) } == true }
        val adapter = list()!!.adapter as CentrePieChartRVAdapter

        // The cards are set again with the opens card only.
        adapter.setDetail(arrayListOf(adapter.models[0]))
        // The wait covers both a finished layout and the removal of the click label, so childCount
        // below counts the children laid out after the update.
        runUntil { !list()!!.isLayoutRequested && main.getString(R.string.stats_click_stats) !in texts(list()!!) }

        // One card is laid out, and the click stats card is gone.
        assertEquals(1, list()!!.childCount)
        assertTrue(main.getString(R.string.stats_open_stats) in texts(list()!!))
    }
}

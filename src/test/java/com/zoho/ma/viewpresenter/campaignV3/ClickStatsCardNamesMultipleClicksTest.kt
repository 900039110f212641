/*
 * Opens the sent campaign "December news" from the seeded server and checks the label of the extra
 * row in its report's click stats card. The card is found by its title text among the stat list's
 * attached rows. The reliable clicks label is taken as the sign that the card's data has been
 * bound.
 */
package com.zoho.ma.viewpresenter.campaignV3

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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class ClickStatsCardNamesMultipleClicksTest {

    @Test
    fun theClickStatsCardNamesItsMultipleClicksRowAsClicks() {
        localserver.startLocalServer(RuntimeEnvironment.getApplication())
        val main = startMainActivity()
        main.signInToFirstModule()

        // The user opens the sent campaign; its report's open and click stats cards fill in.
        main.tapRow(R.id.campaignListRecyclerView, "December news")
        val report = { main.campaignDetail()?.childFragmentManager?.fragments?.firstOrNull { it is CampaignReportFragment }?.view }
        // Scans only the rows the RecyclerView has laid out and returns the texts of the first one
        // that includes the click stats title, or null.
        val clickCard = {
            report()?.findViewById<RecyclerView>(R.id.campaign_stat_recycler_view)?.let { list ->
                (0 until list.childCount).map { texts(list.getChildAt(it)) }.firstOrNull { main.getString(R.string.stats_click_stats) in it }
            }
        }
        runUntil { clickCard()?.contains(main.getString(R.string.reliable_clicks)) == true }

        // Its extra row counts the multiple clicks and is named so, not after the opens.
        val shown = clickCard()!!
        // The clicks label is matched as a literal string, while the opens label below is taken
        // from string resources.
        assertTrue(shown.toString(), "Total multiple clicks" in shown)
        assertTrue(shown.toString(), main.getString(R.string.total_multiple_opens) !in shown)
    }
}

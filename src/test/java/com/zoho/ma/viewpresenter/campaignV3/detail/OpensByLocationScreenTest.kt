/*
 * Checks the "+4 more" link on a campaign report's opens-by-location card. The test adds ten opens
 * for campaign 3001, signs in, opens the campaign and clicks the link's parent view. The link must
 * navigate to a screen listing every country with its open count, and that screen's toolbar back
 * arrow must return to the campaign detail. The list is read one adapter position at a time,
 * scrolling to each row and waiting for its holder, because a RecyclerView binds only the rows in
 * view.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.campaignDetail
import com.zoho.ma.navHost
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.tapRow
import com.zoho.ma.texts
import com.zoho.ma.viewsOf
import com.zoho.ma.viewpresenter.sms.SmsOpensByLocation
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class OpensByLocationScreenTest {

    @Test
    fun theReportsOpensByLocationMoreLinkListsEveryCountryWithItsCountsAndItsBackArrowReturns() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        // Besides Ada's open (United Kingdom), "December news" was opened in seven more countries.
        listOf("India", "India", "India", "Germany", "Germany", "Brazil", "Japan", "Canada", "France", "Spain").forEachIndexed { index, country ->
            server.records.add("campaignOpens", JSONObject().put("id", "3001-open-$index").put("campaign", "3001").put("country", country))
        }
        val main = startMainActivity()
        main.signInToFirstModule()
        main.tapRow(R.id.campaignListRecyclerView, "December news")

        // The report's card shows four countries and "+4 more", which opens the location screen.
        val card = { main.campaignDetail()?.childFragmentManager?.fragments?.firstOrNull { it is CampaignReportFragment }?.view?.findViewById<View>(R.id.location_stat_card_view) }
        // The link is matched by its exact text among all TextViews under the card, and stays null
        // until the card has been filled.
        val more = { card()?.let { viewsOf(it, android.widget.TextView::class.java).firstOrNull { it.text == "+4 more" } } }
        runUntil { more() != null }
        (more()!!.parent as View).performClick()

        val screen = { (main.navHost().childFragmentManager.primaryNavigationFragment as? SmsOpensByLocation)?.view }
        // Requires both the new destination and at least one laid-out row, since the destination
        // can change before the list has bound any data.
        runUntil { main.navHost().navController.currentDestination!!.id == R.id.locationStatsFragment && (screen()?.findViewById<RecyclerView>(R.id.opensByLocationRecyclerView)?.childCount ?: 0) > 0 }
        val list = screen()!!.findViewById<RecyclerView>(R.id.opensByLocationRecyclerView)
        // Scrolling to each position and waiting for its holder makes rows beyond the first screen
        // bind, so every adapter item is read.
        val rows = (0 until list.adapter!!.itemCount).flatMap { position ->
            list.scrollToPosition(position)
            runUntil { list.findViewHolderForAdapterPosition(position) != null }
            // Blank texts are filtered out, so each row contributes just its country and its
            // count.
            texts(list.findViewHolderForAdapterPosition(position)!!.itemView).filter { it.isNotBlank() }
        }
        // Counts run from highest to lowest (India 3, Germany 2). The single opens follow in the
        // order their records were added, starting with the seeded United Kingdom open.
        assertEquals(listOf("India", "3", "Germany", "2", "United Kingdom", "1", "Brazil", "1", "Japan", "1", "Canada", "1",
            "France", "1", "Spain", "1"), rows)

        // Its back arrow returns to the report.
        viewsOf(screen()!!.findViewById<Toolbar>(R.id.opensByLocationToolbar), ImageButton::class.java).single().performClick()
        // Waiting for the card as well ensures the report has been drawn again, not only that the
        // destination changed.
        runUntil { main.navHost().navController.currentDestination!!.id == R.id.campaignDetailContainerFragment && card() != null }
        assertEquals(R.id.campaignDetailContainerFragment, main.navHost().navController.currentDestination!!.id)
    }
}

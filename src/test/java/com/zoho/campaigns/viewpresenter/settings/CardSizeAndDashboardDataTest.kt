/*
 * Changes two settings and checks each one where it takes effect. The card size is checked in the
 * shared preferences, in its settings row, and in the campaign list's view holders. The dashboard
 * data choice is checked in the preferences, in its row, and by a fresh dashboard request to the
 * local server. Back presses close each option screen and then the settings, and the test waits
 * until the settings fragment is gone before it uses the dashboard.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.openSettingsOfMainScreen
import com.zoho.campaigns.settingsValue
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.viewpresenter.campaign.list.CampaignListFragment
import com.zoho.campaigns.viewpresenter.campaign.list.viewholders.CompactItemViewHolder
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class CardSizeAndDashboardDataTest {

    @Test
    fun theCardSizeAndTheDashboardDataAreKeptAndApplied() {
        val app = RuntimeEnvironment.getApplication()
        val (main, server) = openSettingsOfMainScreen()
        val prefs = SharedPreferenceManager.getSharedPreference(app)

        // Card size: compact; the settings row names it.
        main.findViewById<View>(R.id.cardSizeRowView).performClick()
        waitFor { main.findViewById<View>(R.id.compactRadioButton) }!!.performClick()
        // The choice is stored under campaign_list_view_type as the text COMPACT.
        assertEquals("COMPACT", prefs.getString("campaign_list_view_type", null))
        assertEquals(app.getString(R.string.campaign_listview_compact), main.settingsValue(R.id.cardSizeRowView))
        main.onBackPressedDispatcher.onBackPressed()

        // Dashboard data: my data; the row names it and the dashboard asks again for the user's own figures.
        val asked = server.received.size
        // asked, taken just before this click, splits the server's log so that only requests made
        // after the choice count.
        main.findViewById<View>(R.id.dashboardDataRowView).performClick()
        waitFor { main.findViewById<View>(R.id.myDataTextView) }!!.performClick()
        assertEquals("mine", prefs.getString("dashboard_data", null))
        assertEquals(app.getString(R.string.settings_dashboarddata_option_myData), main.settingsValue(R.id.dashboardDataRowView))
        // drop(asked) skips the requests made before the choice, so an earlier dashboard request
        // cannot satisfy this check.
        assertNotNull(waitFor { server.received.drop(asked).takeIf { "GET /zc/v2/dashboarddata" in it } })
        // This back press closes the dashboard data screen; the next one closes the settings.
        main.onBackPressedDispatcher.onBackPressed()

        // Out of the settings, the dashboard's campaign card opens the list in compact rows.
        main.onBackPressedDispatcher.onBackPressed()
        // The block yields true once the settings fragment's tag finds nothing, and null while the
        // fragment is still there.
        assertNotNull(waitFor { main.supportFragmentManager.findFragmentByTag(SettingsMainFragment::class.java.name).let { if (it == null) true else null } })
        main.findViewById<View>(R.id.campaignStatCardView).performClick()
        // The campaign list is found under its TAG and must list the seeded campaign.
        val list = waitFor { main.supportFragmentManager.findFragmentByTag(CampaignListFragment.TAG) as CampaignListFragment? }!!
        var item = waitFor { list.view?.withText("January offers") }!!
        // Climbs from the text to the recycler view's direct child, the item view its holder
        // belongs to.
        while (item.parent !is RecyclerView) item = item.parent as View
        // The view holder's class shows which layout the list used: the compact one chosen above.
        assertTrue((item.parent as RecyclerView).getChildViewHolder(item) is CompactItemViewHolder)
    }
}

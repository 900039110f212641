/*
 * Drives the campaign list's folder filter through the UI and checks that applying a folder
 * narrows the list to that folder's campaigns. The test adds one folder and a campaign filed in it
 * to the local server. It waits for the list to show both that campaign and one outside the
 * folder, then opens the folder picker from the folder chip, taps Promotions and applies it. The
 * final wait requires navigation to have left the filter screen and the list to be visible again,
 * and only then are its rows and the chip's label checked.
 */
package com.zoho.ma.viewpresenter.filter.filterv2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.navHost
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.texts
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignListFragment
import com.zoho.ma.waitFor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class FolderFilterTest {

    @Test
    fun aFolderPickedOnTheFolderChipListsOnlyThatFoldersCampaigns() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        server.records.add("folders", JSONObject().put("id", "7003").put("org", "5001").put("name", "Promotions").put("zuid", "1000").put("module", "email"))
        // Its folder_id matches the folder added above, which is what keeps it in the list once
        // the filter is applied.
        server.records.add("campaigns", JSONObject().put("id", "3201").put("org", "5001").put("campaign_key", "3201").put("campaign_name", "Flash sale")
            .put("campaigntype", "normal").put("campaign_status", "Draft").put("zuid", "1000").put("folder_id", "7003").put("created_time_gmt", 1765200000000L))
        val main = startMainActivity()
        main.signInToFirstModule()
        val list = { main.findViewById<RecyclerView>(R.id.campaignListRecyclerView) }
        // Waiting for both campaigns first shows the list was unfiltered, so the later absence of
        // "January offers" can be put down to the folder filter.
        waitFor { list()?.let { "Flash sale" in texts(it) && "January offers" in texts(it) } == true }

        // The folder chip opens the portal's folders; Promotions is picked and the filter applied.
        main.findViewById<View>(R.id.utility_bar)!!.findViewWithTag<View>(CampaignListFragment.FOLDER_FILTER)
            .findViewById<View>(R.id.chip_linear_layout).performClick()
        val folders = { main.findViewById<RecyclerView>(R.id.folders_recycler_view) }
        waitFor { folders()?.let { "Promotions" in texts(it) } == true }
        assertTrue(server.received.contains("GET /api/v3/5001/folder"))
        (0 until folders()!!.childCount).map { folders()!!.getChildAt(it) }.first { "Promotions" in texts(it) }.performClick()
        waitFor { main.findViewById<TextView>(R.id.folder_name_text_view)?.text?.toString() == "Promotions" }
        main.findViewById<View>(R.id.apply_button)!!.performClick()

        // The list holds only the folder's campaign, and the chip names the folder.
        waitFor { main.navHost().navController.currentDestination!!.id != R.id.filterFragment && list()?.let { it.isShown && "Flash sale" in texts(it) && "January offers" !in texts(it) } == true }
        val shown = texts(list()!!)
        assertTrue(shown.toString(), "Flash sale" in shown && "January offers" !in shown && "December news" !in shown)
        val chip = main.findViewById<View>(R.id.utility_bar)!!.findViewWithTag<View>(CampaignListFragment.FOLDER_FILTER)
        assertEquals(true, "Promotions" in texts(chip))
    }
}

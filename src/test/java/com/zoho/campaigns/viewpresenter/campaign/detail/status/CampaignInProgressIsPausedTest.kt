/*
 * Drives a signed-in app through pausing a campaign whose status is In Progress, with a second
 * campaign already Paused in the server's records. It opens the first campaign's detail from the
 * list, clicks the pause action, and confirms in UpdateCampaignStatusFragment. It then checks the
 * success message, both server records, and the button's new resume label. The steps must run in
 * order, because each wait looks for the view or fragment that the previous click produced.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail.status

import android.view.View
import android.widget.TextView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.openCampaignFromList
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.viewpresenter.campaign.detail.updatecampaignstatus.UpdateCampaignStatusFragment
import com.zoho.campaigns.waitFor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class CampaignInProgressIsPausedTest {

    @Test
    fun aCampaignBeingSentIsPausedFromItsDetail() {
        // Beside the seeded campaigns: one being sent and one already paused.
        val (main, server) = signInToOlderMainScreen { server ->
            server.records.add("campaigns", JSONObject("""{"id": "3401", "org": "5001", "campaign_key": "3401", "campaign_name": "Spring sale", "campaigntype": "normal", "campaign_status": "In Progress", "zuid": "1000", "folder_id": "7001", "lists": ["8001"], "created_time_gmt": 1765900000000, "email_subject": "Spring sale is on"}"""))
            // This record starts as Paused, so the later check shows that pausing 3401 left it as
            // it was.
            server.records.add("campaigns", JSONObject("""{"id": "3402", "org": "5001", "campaign_key": "3402", "campaign_name": "Autumn sale", "campaigntype": "normal", "campaign_status": "Paused", "zuid": "1000", "folder_id": "7001", "lists": ["8001"], "created_time_gmt": 1765890000000, "email_subject": "Autumn sale is on"}"""))
        }
        val detail = openCampaignFromList(main, "Spring sale")

        // The detail's action button offers to pause it; it asks, and pause pauses it.
        val action = waitFor { detail.view?.findViewById<ExtendedFloatingActionButton>(R.id.campaignDetailExtendedFloatingActionButton)
            ?.takeIf { it.isShown && it.text.toString() == detail.getString(R.string.ui_button_label_action_pause) } }!!
        // The same button object is kept and checked again at the end for its resume label.
        action.performClick()
        // The confirmation is looked up by its class name as tag among the detail's child
        // fragments, and only once its view exists, so requireView below does not throw.
        val confirm = waitFor { detail.childFragmentManager.findFragmentByTag(UpdateCampaignStatusFragment::class.java.name)?.takeIf { it.view != null } }!!
        confirm.requireView().findViewById<View>(R.id.successButton).performClick()
        // Empty text yields null, so only a filled-in message counts as the outcome of the pause.
        val done = waitFor { confirm.view?.findViewById<TextView>(R.id.successMessageTextView)?.text?.toString()?.takeIf { it.isNotEmpty() } }
        assertEquals(detail.getString(R.string.campaign_detailsview_action_pause_info), done)
        // The record changes only through the status update that the confirm button sent.
        assertEquals("Paused", server.records.get("campaigns", "3401").getString("campaign_status"))
        assertEquals("Paused", server.records.get("campaigns", "3402").getString("campaign_status"))
        // Closing the confirmation hands back to the detail, whose button must then read resume.
        confirm.requireView().findViewById<View>(R.id.closeImageView).performClick()

        // The detail, reloaded, now offers to resume it.
        assertNotNull("the detail offers resume", waitFor { action.takeIf { it.isShown && it.text.toString() == detail.getString(R.string.ui_button_label_action_resume) } })
    }
}

/*
 * Checks that confirming pause on a campaign that finished sending after its detail opened leaves
 * no success message and keeps the server's record at Sent. The detail is opened while the record
 * says In Progress, so its button reads pause. The record is then changed behind the open screen.
 * The outcome is checked only after the server has received the status update request and a
 * further short wait has passed.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail.status

import android.view.View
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
class PauseOfAFinishedCampaignIsRefusedTest {

    @Test
    fun pausingACampaignThatHasFinishedSendingIsRefused() {
        val (main, server) = signInToOlderMainScreen { server ->
            server.records.add("campaigns", JSONObject("""{"id": "3401", "org": "5001", "campaign_key": "3401", "campaign_name": "Spring sale", "campaigntype": "normal", "campaign_status": "In Progress", "zuid": "1000", "folder_id": "7001", "lists": ["8001"], "created_time_gmt": 1765900000000, "email_subject": "Spring sale is on"}"""))
        }
        val detail = openCampaignFromList(main, "Spring sale")
        // Waiting for the pause label before changing the record ensures the detail has shown the
        // In Progress state first.
        val action = waitFor { detail.view?.findViewById<ExtendedFloatingActionButton>(R.id.campaignDetailExtendedFloatingActionButton)
            ?.takeIf { it.isShown && it.text.toString() == detail.getString(R.string.ui_button_label_action_pause) } }!!

        // Meanwhile the campaign finishes sending; the user still asks to pause it, and the server refuses.
        server.records.update("campaigns", "3401", JSONObject().put("campaign_status", "Sent").put("sent_time_gmt", System.currentTimeMillis()))
        action.performClick()
        val confirm = waitFor { detail.childFragmentManager.findFragmentByTag(UpdateCampaignStatusFragment::class.java.name)?.takeIf { it.view != null } }!!
        confirm.requireView().findViewById<View>(R.id.successButton).performClick()
        // The server lists the requests it received as method and path strings, and matching the
        // path's end shows that the status update was sent.
        assertNotNull(waitFor { server.received.firstOrNull { it.endsWith("/zc/updatecampaignstatus") } })
        // The block never yields a value, so this call only lets time pass for the response to be
        // handled before the checks below.
        waitFor(3) { null }

        // No success is shown; the campaign stays sent.
        assertEquals("", confirm.requireView().findViewById<android.widget.TextView>(R.id.successMessageTextView).text.toString())
        // The record is still Sent, so the refused request changed nothing.
        assertEquals("Sent", server.records.get("campaigns", "3401").getString("campaign_status"))
    }
}

/*
 * Robolectric test of a race, where the user cancels a schedule after the campaign has already
 * gone out on the server. The campaign is scheduled an hour ahead and its detail is opened. The
 * server's record is then switched to Sent before the Cancel schedule tap and confirmation, so the
 * app asks with a stale view. Checks follow on the action-state bottom sheet, the toast, the
 * detail's buttons and the server's record.
 */
package com.zoho.ma.viewpresenter.campaignV3.configuration

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.campaignDetail
import com.zoho.ma.navHost
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.tapRow
import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignConfigurationFragment
import com.zoho.ma.waitFor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class CancelScheduleOfASentCampaignTest {

    /** The shown view under [view] whose text is [text]. */
    private fun shownWithText(view: View, text: String): View? = when {
        // Only a TextView with exactly this text that is visible together with all its parents
        // counts, so a hidden copy of the label does not match.
        view is TextView && view.text.toString() == text && view.isShown -> view
        // Searches the children depth first in index order and returns the first match, where
        // firstNotNullOfOrNull stops. Any other kind of view yields null.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shownWithText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun cancellingTheScheduleOfACampaignSentMeanwhileLeavesItSent() {
        val app = RuntimeEnvironment.getApplication()
        val server = localserver.startLocalServer(app)
        // 60 * 60 * 1000L is 3,600,000 ms, one hour after now; the L keeps the sum in Long.
        server.records.update("campaigns", "3002", JSONObject().put("campaign_status", "Scheduled").put("schedule_type", "fixed")
            .put("scheduled_time_gmt", System.currentTimeMillis() + 60 * 60 * 1000L))
        val main = startMainActivity()
        main.signInToFirstModule()
        main.tapRow(R.id.campaignListRecyclerView, "January offers")
        val configuration = { main.campaignDetail()?.childFragmentManager?.fragments?.firstOrNull { it is CampaignConfigurationFragment }?.view }
        val cancel = app.getString(R.string.cancel_schedule)
        waitFor { configuration()?.let { shownWithText(it, cancel) } != null }

        // The campaign goes out before the user confirms: the server refuses, the campaign stays sent.
        server.records.update("campaigns", "3002", JSONObject().put("campaign_status", "Sent").put("sent_time_gmt", System.currentTimeMillis()))
        shownWithText(configuration()!!, cancel)!!.performClick()
        // takeIf gives null once the dialog is dismissed, so the lambda only ever yields an open
        // dialog.
        val dialog = { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        runUntil { dialog() != null }
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The refusal ends the progress with the server's message, no retry is offered, and the detail no longer offers the cancel.
        val sheet = { main.navHost().childFragmentManager.fragments.firstOrNull { it is ActionStateBottomSheet }?.view }
        // Gives false both when the sheet or the view is absent and when it is hidden.
        val shown = { id: Int -> sheet()?.findViewById<View>(id)?.isShown == true }
        waitFor { server.received.contains("POST /api/v3/5001/campaigns/3002/action/cancelschedule") && !shown(R.id.progressBar) }
        // A condition that never holds keeps runUntil going, as in the configuration test, so
        // later answers are handled before the asserts.
        runUntil { false }
        assertEquals(false, shown(R.id.progressBar))
        assertEquals(false, shown(R.id.retryButton))
        // The expected toast is a literal rather than a resource string, because it is the
        // server's refusal message.
        waitFor { ShadowToast.getTextOfLatestToast() == "The campaign is not scheduled" && configuration()?.let { shownWithText(it, cancel) } == null }
        assertEquals("The campaign is not scheduled", ShadowToast.getTextOfLatestToast())
        assertEquals(null, configuration()?.let { shownWithText(it, cancel) })
        assertEquals("Sent", server.records.get("campaigns", "3002").optString("campaign_status"))
    }
}

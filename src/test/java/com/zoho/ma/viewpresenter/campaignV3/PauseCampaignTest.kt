/*
 * Marks campaign 3002 as running on the local server, opens it, and pauses it from its detail's
 * toolbar through a confirmation dialog. The toolbar lambda is evaluated again on each poll,
 * because the detail loads again after the pause and its menu changes. The test then checks the
 * toast, the request the server received, the stored status, and that Pause is no longer offered.
 */
package com.zoho.ma.viewpresenter.campaignV3

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.campaignDetail
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.tapRow
import com.zoho.ma.texts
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
class PauseCampaignTest {

    @Test
    fun pauseOnARunningCampaignsDetailAsksAndTheServerMarksItPaused() {
        val app = RuntimeEnvironment.getApplication()
        val server = localserver.startLocalServer(app)
        // This stored status is what makes the detail's toolbar offer Pause.
        server.records.update("campaigns", "3002", JSONObject().put("campaign_status", "running"))
        val main = startMainActivity()
        main.signInToFirstModule()
        main.tapRow(R.id.campaignListRecyclerView, "January offers")

        // The running campaign's toolbar offers Pause; it asks first.
        val toolbar = { main.campaignDetail()?.view?.findViewById<Toolbar>(R.id.toolbar) }
        // The test waits for Pause to become visible instead of assuming it, before firing the
        // menu action.
        waitFor { toolbar()?.menu?.findItem(R.id.pauseEmailCampaign)?.isVisible == true }
        toolbar()!!.menu.performIdentifierAction(R.id.pauseEmailCampaign, 0)
        // Only a showing AlertDialog counts, so an older dismissed dialog is not picked up.
        val dialog = { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        runUntil { dialog() != null }
        assertTrue(app.getString(R.string.confirm_are_you_sure_you_want_to_pause_the_campaign) in texts(dialog()!!.window!!.decorView))
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The server marks it paused, and the detail, loaded again, no longer offers Pause.
        val paused = app.getString(R.string.campaign_has_been_paused_successfully)
        // Waiting on both conditions means the menu is read after it has been refreshed, not just
        // after the toast appears.
        waitFor { ShadowToast.getTextOfLatestToast() == paused && toolbar()?.menu?.findItem(R.id.pauseEmailCampaign)?.isVisible == false }
        assertEquals(paused, ShadowToast.getTextOfLatestToast())
        // The pause is sent as a POST to the rssCampaigns pauseRSS endpoint, with the campaign id
        // in the path.
        assertTrue(server.received.toString(), server.received.contains("POST /api/v3/5001/rssCampaigns/pauseRSS/3002"))
        // The server's own record for 3002 now holds the capitalized status Paused.
        assertEquals("Paused", server.records.get("campaigns", "3002").optString("campaign_status"))
        assertEquals(false, toolbar()!!.menu.findItem(R.id.pauseEmailCampaign).isVisible)
    }
}

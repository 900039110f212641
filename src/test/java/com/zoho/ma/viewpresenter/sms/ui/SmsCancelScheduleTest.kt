package com.zoho.ma.viewpresenter.sms.ui

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.navHost
import com.zoho.ma.openModuleFromMore
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.tapRow
import com.zoho.ma.viewsOf
import com.zoho.ma.waitFor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class SmsCancelScheduleTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun cancellingAScheduledSmsCampaignsScheduleLeavesItADraft() {
        val server = localserver.startLocalServer(app)
        val tomorrow = System.currentTimeMillis() + 24 * 3600_000L
        server.records.update("smsCampaigns", "3102", JSONObject().put("status", "Scheduled").put("scheduled_time_gmt", tomorrow)
            .put("scheduled_timezone", "UTC").put("scheduled_time", java.time.Instant.ofEpochMilli(tomorrow).toString().take(19)))
        val main = startMainActivity()
        main.signInToFirstModule()
        main.openModuleFromMore("sms_campaigns")
        main.tapRow(R.id.smsCampListRecyclerView, "Spring reminder")

        // The scheduled campaign's one page, its configuration: its notice tells of the schedule and offers to cancel it; the user confirms.
        val detail = { main.navHost().childFragmentManager.primaryNavigationFragment as? SmsCampaignDetailContainerFragment }
        val cancel = app.getString(R.string.cancel_schedule)
        val configuration = { detail()?.childFragmentManager?.fragments?.firstOrNull { it is SmsCampaignConfigurationFragment }?.view }
        val button = { configuration()?.let { view -> viewsOf(view, android.widget.Button::class.java).firstOrNull { it.text.toString() == cancel } } }
        waitFor { button() != null }
        button()!!.performClick()
        val dialog = { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        runUntil { dialog() != null }
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The server leaves it a draft without its time.
        val cancelled = app.getString(R.string.campaign_schedule_cancelled_successfully)
        waitFor { ShadowToast.getTextOfLatestToast() == cancelled }
        assertEquals(cancelled, ShadowToast.getTextOfLatestToast())
        val record = server.records.get("smsCampaigns", "3102")
        assertEquals("Draft", record.getString("status"))
        assertFalse(record.has("scheduled_time_gmt"))
    }
}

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
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.tapRow
import com.zoho.ma.texts
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignConfigurationFragment
import com.zoho.ma.waitFor
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class CancelScheduleTest {

    /** The shown view under [view] whose text is [text]. */
    private fun shownWithText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shownWithText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun aScheduledCampaignsCancelScheduleMakesItADraftAgain() {
        val app = RuntimeEnvironment.getApplication()
        val server = localserver.startLocalServer(app)
        val at = System.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000L
        server.records.update("campaigns", "3002", JSONObject().put("campaign_status", "Scheduled").put("schedule_type", "fixed")
            .put("scheduled_time_gmt", at).put("scheduled_timezone", "Etc/UTC"))
        val main = startMainActivity()
        main.signInToFirstModule()
        main.tapRow(R.id.campaignListRecyclerView, "January offers")

        // The configuration says the campaign is scheduled and offers to cancel the schedule.
        val configuration = { main.campaignDetail()?.childFragmentManager?.fragments?.firstOrNull { it is CampaignConfigurationFragment }?.view }
        val cancel = app.getString(R.string.cancel_schedule)
        waitFor { configuration()?.let { shownWithText(it, cancel) } != null }
        assertTrue(texts(configuration()!!).toString(), app.getString(R.string.status_scheduled) in texts(configuration()!!))
        // It says when the campaign goes out: the scheduled day and time in the schedule's zone.
        val scheduledOn = app.getString(R.string.campaign_scheduled_on_param0,
            DateTimeFormatter.ofPattern("MMM dd, yyyy, hh:mm a", Locale.US).format(Instant.ofEpochMilli(at).atZone(ZoneOffset.UTC)))
        assertTrue(texts(configuration()!!).toString(), texts(configuration()!!).any { it.startsWith(scheduledOn) })

        // Cancel schedule asks first; confirmed, the server keeps the campaign as a draft and the detail no longer offers it.
        shownWithText(configuration()!!, cancel)!!.performClick()
        val dialog = { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        runUntil { dialog() != null }
        assertTrue(app.getString(R.string.confirm_are_you_sure_you_want_to_cancel_the_schedule) in texts(dialog()!!.window!!.decorView))
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val cancelled = app.getString(R.string.youve_canceled_the_scheduled_campaign)
        waitFor { ShadowToast.getTextOfLatestToast() == cancelled && configuration()?.let { shownWithText(it, cancel) } == null }
        assertEquals(cancelled, ShadowToast.getTextOfLatestToast())
        assertEquals("Draft", server.records.get("campaigns", "3002").optString("campaign_status"))
        assertFalse(server.records.get("campaigns", "3002").has("scheduled_time_gmt"))
        assertEquals(null, shownWithText(configuration()!!, cancel))
    }
}

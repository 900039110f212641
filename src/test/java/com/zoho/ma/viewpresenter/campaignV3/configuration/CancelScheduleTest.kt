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
import com.zoho.ma.clickableInSheet
import com.zoho.ma.label
import com.zoho.ma.pickDayAndConfirm
import com.zoho.ma.pickerDay
import com.zoho.ma.runUntil
import com.zoho.ma.scrolledToCampaign
import com.zoho.ma.shownSheet
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.slideToEnd
import com.zoho.ma.startMainActivity
import com.zoho.ma.tapNode
import com.zoho.ma.texts
import com.zoho.ma.viewpresenter.MainActivity
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignConfigurationFragment
import com.zoho.ma.waitFor
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
    fun aScheduledCampaignIsRescheduledSentNowOrMadeADraftAgain() {
        val app = RuntimeEnvironment.getApplication()
        val server = localserver.startLocalServer(app)
        // Two campaigns scheduled, as a launch keeps them, in two zones other than their owner's (Etc/UTC); both have what a
        // send needs, as Winter sale has.
        val year = LocalDate.now().year + 1
        val kolkata = ZonedDateTime.of(year, 3, 10, 9, 30, 0, 0, ZoneId.of("Asia/Kolkata"))
        val newYork = ZonedDateTime.of(year, 4, 2, 19, 15, 0, 0, ZoneId.of("America/New_York"))
        val zone = { at: ZonedDateTime -> server.records.get("timezones", at.zone.id) }
        val sendable = arrayOf("subject", "sender_name", "sender_email", "reply_to", "topic_id", "topic_name", "html_campaign_preview_url_public")
        mapOf("3002" to kolkata, "3191" to newYork).forEach { (id, at) ->
            server.records.update("campaigns", id, JSONObject(server.records.get("campaigns", "3191"), sendable)
                .put("campaign_status", "Scheduled").put("schedule_type", "fixed")
                .put("scheduled_time_gmt", at.toInstant().toEpochMilli()).put("scheduled_timezone", at.zone.id)
                .put("timezone_short", zone(at).getString("short_name")))
        }
        startMainActivity().signInToFirstModule()
        // The user comes back to the program; signed in, it fetches the time zones that a schedule is set in.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.scrolledToCampaign("Winter sale") != null && server.received.contains("GET /api/v3/5001/timezones") }

        // Each detail says the campaign is scheduled, and when it goes out in its schedule's zone; Reschedule opens the send
        // sheet on that day and time in that zone.
        val configuration = { main.campaignDetail()?.childFragmentManager?.fragments?.firstOrNull { it is CampaignConfigurationFragment }?.view }
        val cancel = app.getString(R.string.cancel_schedule)
        val scheduledOn = { at: ZonedDateTime -> app.getString(R.string.campaign_scheduled_on_param0,
            DateTimeFormatter.ofPattern("MMM dd, yyyy, hh:mm a", Locale.US).format(at) + " " + zone(at).getString("short_name")) }
        val shown = { at: ZonedDateTime -> DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a", Locale.US).format(at) + ", " + zone(at).getString("name") }
        fun openReschedule(at: ZonedDateTime) = waitFor { // (tapped again while the detail still fetches the recipient count, which blocks sending)
            if (shownSheet() == null) shownWithText(configuration()!!, app.getString(R.string.action_reschedule))!!.performClick()
            runUntil { shownSheet() != null }
            clickableInSheet { shown(at) in it } != null
        }
        fun detailOf(name: String, at: ZonedDateTime) {
            waitFor { main.scrolledToCampaign(name) != null }
            main.scrolledToCampaign(name)!!.performClick()
            waitFor { configuration()?.let { shownWithText(it, cancel) } != null }
            assertTrue(texts(configuration()!!).toString(), app.getString(R.string.status_scheduled) in texts(configuration()!!))
            assertTrue(texts(configuration()!!).toString(), texts(configuration()!!).any { it.startsWith(scheduledOn(at)) })
            openReschedule(at)
            assertTrue(shownSheet()?.second?.map { it.label() }.toString(), clickableInSheet { shown(at) in it } != null)
        }
        detailOf("Winter sale", newYork)

        // Three days later is picked in that sheet and slid: the server keeps the new day at the same time in the same zone,
        // and the notice shows it.
        val moved = newYork.plusDays(3)
        tapNode(clickableInSheet { shown(newYork) in it }!!)
        waitFor { pickerDay(newYork.toLocalDate()) != null }
        pickDayAndConfirm(moved.toLocalDate(), newYork.toLocalDate())
        val slideToReschedule = app.getString(R.string.slide_to_reschedule)
        waitFor { clickableInSheet { shown(moved) in it } != null && shownSheet()!!.second.any { it.label() == slideToReschedule } }
        slideToEnd(slideToReschedule)
        val rescheduled = app.getString(R.string.campaign_rescheduled_successfully)
        // (the refetched detail sets a new page adapter, so the configuration page is rebuilt and for a moment has no view)
        waitFor { ShadowToast.getTextOfLatestToast() == rescheduled && configuration()?.let { c -> texts(c).any { it.startsWith(scheduledOn(moved)) } } == true }
        assertEquals(rescheduled, ShadowToast.getTextOfLatestToast())
        assertTrue(texts(configuration()!!).toString(), texts(configuration()!!).any { it.startsWith(scheduledOn(moved)) })
        val winterSale = server.records.get("campaigns", "3191")
        assertEquals("Scheduled", winterSale.getString("campaign_status"))
        assertEquals(moved.toInstant().toEpochMilli(), winterSale.getLong("scheduled_time_gmt"))
        assertEquals("America/New_York", winterSale.getString("scheduled_timezone"))

        // Now, from the same sheet, sends it.
        openReschedule(moved)
        tapNode(clickableInSheet { it == app.getString(R.string.action_now) }!!)
        val slideToSend = app.getString(R.string.slide_to_send)
        waitFor { shownSheet()?.second?.any { it.label() == slideToSend } == true }
        slideToEnd(slideToSend)
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.campaign_sent_successfully) }
        assertEquals("Sent", server.records.get("campaigns", "3191").getString("campaign_status"))

        main.onBackPressedDispatcher.onBackPressed()
        detailOf("January offers", kolkata)
        tapNode(clickableInSheet { it == "Close sheet" }!!)
        waitFor { shownSheet() == null }

        // Cancel schedule asks first; confirmed, the server keeps the campaign as a draft and the detail no longer offers it.
        shownWithText(configuration()!!, cancel)!!.performClick()
        val dialog = { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        runUntil { dialog() != null }
        assertTrue(app.getString(R.string.confirm_are_you_sure_you_want_to_cancel_the_schedule) in texts(dialog()!!.window!!.decorView))
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val cancelled = app.getString(R.string.youve_canceled_the_scheduled_campaign)
        waitFor { ShadowToast.getTextOfLatestToast() == cancelled && configuration()?.let { shownWithText(it, cancel) == null } == true }
        assertEquals(cancelled, ShadowToast.getTextOfLatestToast())
        assertEquals("Draft", server.records.get("campaigns", "3002").optString("campaign_status"))
        assertFalse(server.records.get("campaigns", "3002").has("scheduled_time_gmt"))
        assertEquals(null, shownWithText(configuration()!!, cancel))
    }
}

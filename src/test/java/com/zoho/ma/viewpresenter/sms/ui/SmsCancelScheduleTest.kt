/*
 * Runs three schedule actions against a local server in one pass: it moves a scheduled SMS
 * campaign to a later day, cancels that campaign's schedule so it becomes a draft, and sends a
 * second scheduled campaign at once. Before launch it rewrites records 3102 and 3101 as scheduled,
 * and later it reads them back from the server. The lambdas for the detail, configuration, button
 * and dialog look up the view tree again on each call, so every step sees the current fragments.
 * The order matters: the cancel step acts on the campaign that was just moved, and the Now step
 * needs the list that the back press shows again.
 */
package com.zoho.ma.viewpresenter.sms.ui

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.clickableInSheet
import com.zoho.ma.label
import com.zoho.ma.navHost
import com.zoho.ma.openModuleFromMore
import com.zoho.ma.pickDayAndConfirm
import com.zoho.ma.pickerDay
import com.zoho.ma.runUntil
import com.zoho.ma.shownSheet
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.slideToEnd
import com.zoho.ma.startMainActivity
import com.zoho.ma.tapNode
import com.zoho.ma.tapRow
import com.zoho.ma.texts
import com.zoho.ma.viewsOf
import com.zoho.ma.waitFor
import java.time.LocalDate
import java.time.ZoneId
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
class SmsCancelScheduleTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aScheduledSmsCampaignIsRescheduledMadeADraftAgainOrSentNow() {
        // The server's records are the ground truth that the later assertions read, through
        // server.records.get.
        val server = localserver.startLocalServer(app)
        // Two campaigns scheduled for 09:30 in two days in Asia/Kolkata, a zone other than their owner's (Etc/UTC).
        val at = LocalDate.now(ZoneOffset.UTC).plusDays(2).atTime(9, 30).atZone(ZoneId.of("Asia/Kolkata"))
        // Each record gets the same schedule in three forms: epoch millis, zone name and local
        // wall time. Kolkata is UTC+05:30, so 09:30 there is stored as 04:00 UTC on the same day.
        listOf("3102", "3101").forEach { id ->
            server.records.update("smsCampaigns", id, JSONObject().put("status", "Scheduled").put("scheduled_time_gmt", at.toInstant().toEpochMilli())
                .put("scheduled_timezone", "Asia/Kolkata").put("scheduled_time", "${at.toLocalDate()}T09:30:00"))
        }
        val main = startMainActivity()
        main.signInToFirstModule()
        main.openModuleFromMore("sms_campaigns")
        // The assertions that follow read record 3102, and this is the campaign whose row is
        // tapped here.
        main.tapRow(R.id.smsCampListRecyclerView, "Spring reminder")

        // The scheduled campaign's one page, its configuration: its notice tells of the schedule and offers to cancel it; the user confirms.
        val detail = { main.navHost().childFragmentManager.primaryNavigationFragment as? SmsCampaignDetailContainerFragment }
        val cancel = app.getString(R.string.cancel_schedule)
        val configuration = { detail()?.childFragmentManager?.fragments?.firstOrNull { it is SmsCampaignConfigurationFragment }?.view }
        // The button is matched by its visible cancel_schedule text, not by id, so it is found
        // only while the scheduled notice is shown.
        val button = { configuration()?.let { view -> viewsOf(view, android.widget.Button::class.java).firstOrNull { it.text.toString() == cancel } } }
        waitFor { button() != null }
        // Its notice tells the scheduled time; Reschedule opens the send sheet on the campaign's own day, time and zone.
        val day = { pattern: String -> at.format(DateTimeFormatter.ofPattern(pattern, Locale.US)) }
        // The notice shows 09:30 AM, which is the stored Kolkata wall time, not the 04:00 UTC
        // instant.
        assertTrue(texts(configuration()!!).contains(app.getString(R.string.campaign_scheduled_colon_param0, "${day("MMM dd, yyyy")}, 09:30 AM")))
        val reschedule = app.getString(R.string.action_reschedule)
        val date = app.getString(R.string.label_date)
        // Tapped again while the detail is still checking the campaign (a toast then tells so).
        val openReschedule = { repeat(10) { if (shownSheet() == null) { viewsOf(configuration()!!, android.widget.Button::class.java).first { it.text.toString() == reschedule }.performClick(); runUntil { shownSheet() != null } } } }
        openReschedule()
        waitFor { clickableInSheet { it.startsWith(date) } != null }
        val sheet = shownSheet()!!.second.map { it.label() }
        // The message lists every sheet label, so a failure shows what the sheet held instead.
        assertTrue(sheet.toString(), sheet.containsAll(listOf("$date, ${day("dd MMM yyyy")}", "09:30 AM", "${app.getString(R.string.timezones)}, Asia/Kolkata")))

        // Three days later is picked in that sheet and slid: the server keeps the new day at the same time in the same zone,
        // and the notice shows it.
        val moved = at.plusDays(3)
        // The new schedule is five days after today's UTC date, still at 09:30 in Kolkata.
        tapNode(clickableInSheet { it.startsWith(date) }!!)
        waitFor { pickerDay(at.toLocalDate()) != null }
        pickDayAndConfirm(moved.toLocalDate(), at.toLocalDate())
        val slide = app.getString(R.string.slide_to_reschedule)
        // Waiting for the date row to read the new day proves the pick landed before the slide
        // sends it.
        waitFor { clickableInSheet { it == "$date, ${moved.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US))}" } != null }
        slideToEnd(slide)
        val rescheduled = app.getString(R.string.campaign_rescheduled_successfully)
        val movedNotice = app.getString(R.string.campaign_scheduled_colon_param0, "${moved.format(DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.US))}, 09:30 AM")
        // Both the toast and the updated notice must be present, because the notice is redrawn
        // only after the detail reloads.
        waitFor { ShadowToast.getTextOfLatestToast() == rescheduled && configuration()?.let { movedNotice in texts(it) } == true }
        assertEquals(rescheduled, ShadowToast.getTextOfLatestToast())
        // Kolkata has no daylight saving, so three days later is exactly 3 × 86,400,000 ms later,
        // again at 04:00 UTC.
        assertEquals(moved.toInstant().toEpochMilli(), server.records.get("smsCampaigns", "3102").getLong("scheduled_time_gmt"))
        assertEquals("Asia/Kolkata", server.records.get("smsCampaigns", "3102").getString("scheduled_timezone"))
        assertTrue(texts(configuration()!!).toString(), movedNotice in texts(configuration()!!))
        waitFor { button() != null }
        button()!!.performClick()
        // Only a dialog that is still showing counts, so an older dismissed dialog is never
        // clicked.
        val dialog = { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        runUntil { dialog() != null }
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The server leaves it a draft without its time.
        val cancelled = app.getString(R.string.campaign_schedule_cancelled_successfully)
        waitFor { ShadowToast.getTextOfLatestToast() == cancelled }
        assertEquals(cancelled, ShadowToast.getTextOfLatestToast())
        val record = server.records.get("smsCampaigns", "3102")
        assertEquals("Draft", record.getString("status"))
        // The schedule's instant field is removed outright rather than set to null.
        assertFalse(record.has("scheduled_time_gmt"))

        // The other scheduled campaign is sent with Now from its Reschedule sheet.
        main.onBackPressedDispatcher.onBackPressed()
        // The assertion at the end of the test reads record 3101, and this row opens it.
        main.tapRow(R.id.smsCampListRecyclerView, "Winter sale texts")
        waitFor { button() != null }
        openReschedule()
        waitFor { clickableInSheet { it == app.getString(R.string.action_now) } != null }
        tapNode(clickableInSheet { it == app.getString(R.string.action_now) }!!)
        // The date row disappearing shows that the sheet has switched from a scheduled time to an
        // immediate send.
        waitFor { clickableInSheet { it.startsWith(date) } == null }
        slideToEnd(app.getString(R.string.slide_to_send))
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.campaign_sent_successfully) }
        assertEquals("Sent", server.records.get("smsCampaigns", "3101").getString("status"))
    }
}

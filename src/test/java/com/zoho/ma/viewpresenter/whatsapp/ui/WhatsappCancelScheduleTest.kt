/*
 * Seeds campaigns 3202 and 3201 as scheduled two days ahead at 19:15 America/New_York, with a
 * sender number, credits and a contact mobile, and then tests both ways out of a schedule. For New
 * year offer it checks the schedule notice and the Reschedule sheet's prefilled day, time and
 * zone, closes that sheet, and cancels through the confirmation dialog. The record must then be a
 * draft without a GMT time. For Holiday greetings it reopens Reschedule, picks Now and slides to
 * send, and the record must then be sent. The detail, configuration, button and openReschedule
 * lambdas are evaluated again on each call, so after the back press they follow the second
 * campaign's detail.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.clickableInSheet
import com.zoho.ma.label
import com.zoho.ma.navHost
import com.zoho.ma.openModuleFromMore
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
class WhatsappCancelScheduleTest {

    /**
     * This is the Robolectric application, used both by the local server and for every string
     * lookup below.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aScheduledWhatsappCampaignIsMadeADraftAgainOrSentNow() {
        val server = localserver.startLocalServer(app)
        // Two campaigns scheduled for 19:15 in two days in America/New_York, a zone other than their owner's (Etc/UTC), from the account's
        // sender number to Ada, who has a mobile.
        server.records.add("whatsappPhoneNames", JSONObject().put("id", "15001").put("org", "5001").put("phone_name", "Shop")
            .put("phone_number", "+44 7700 900000").put("business_name", "Local Shop"))
        server.records.update("contacts", "9001", JSONObject().put("mobile", "+44 7700 900123"))
        // The date is today in UTC plus two days, at 19:15 wall time in New York. toInstant gives
        // the GMT millis stored in scheduled_time_gmt. The zone-local date plus a fixed 19:15
        // forms the scheduled_time string.
        val at = LocalDate.now(ZoneOffset.UTC).plusDays(2).atTime(19, 15).atZone(ZoneId.of("America/New_York"))
        server.records.add("credits", JSONObject().put("id", "5001").put("org", "5001").put("whatsapp", 10.0))
        // Both campaigns get the same schedule and sender, so either one can be cancelled or
        // rescheduled from its detail.
        listOf("3202", "3201").forEach { id ->
            server.records.update("whatsappCampaigns", id, JSONObject().put("status", "scheduled").put("scheduled_time_gmt", at.toInstant().toEpochMilli())
                .put("scheduled_timezone", "America/New_York").put("scheduled_time", "${at.toLocalDate()}T19:15:00").put("phone_name_id", "15001"))
        }
        val main = startMainActivity()
        main.signInToFirstModule()
        main.openModuleFromMore("whatsapp_campaigns")
        main.tapRow(R.id.smsCampListRecyclerView, "New year offer")

        // The scheduled campaign's one page, its configuration: its notice tells of the schedule and offers to cancel it; the user confirms.
        val detail = { main.navHost().childFragmentManager.primaryNavigationFragment as? WhatsappCampaignDetailContainerFragment }
        val cancel = app.getString(R.string.cancel_schedule)
        val configuration = { detail()?.childFragmentManager?.fragments?.firstOrNull { it is WhatsappConfigurationFragment }?.view }
        // Only Buttons whose text equals the resolved cancel_schedule string match. The value is
        // null until the configuration fragment has drawn that button.
        val button = { configuration()?.let { view -> viewsOf(view, android.widget.Button::class.java).firstOrNull { it.text.toString() == cancel } } }
        waitFor { button() != null }
        // Its notice tells the scheduled time; Reschedule opens the send sheet on the campaign's own day, time and zone.
        val day = { pattern: String -> at.format(DateTimeFormatter.ofPattern(pattern, Locale.US)) }
        // The notice must show 19:15 in 12-hour form as 07:15 PM, after the MMM dd, yyyy date and
        // a comma.
        assertTrue(texts(configuration()!!).contains(app.getString(R.string.campaign_scheduled_colon_param0, "${day("MMM dd, yyyy")}, 07:15 PM")))
        val reschedule = app.getString(R.string.action_reschedule)
        val date = app.getString(R.string.label_date)
        // Tapped again while the detail is still checking the campaign (a toast then tells so).
        val openReschedule = { repeat(10) { if (shownSheet() == null) { viewsOf(configuration()!!, android.widget.Button::class.java).first { it.text.toString() == reschedule }.performClick(); runUntil { shownSheet() != null } } } }
        openReschedule()
        waitFor { clickableInSheet { it.startsWith(date) } != null }
        // second of the shown sheet is its node list; each node is reduced to the label the sheet
        // renders.
        val sheet = shownSheet()!!.second.map { it.label() }
        // The sheet writes the day as dd MMM yyyy, unlike the notice, and prefixes the date and
        // the zone with their row labels.
        assertTrue(sheet.toString(), sheet.containsAll(listOf("$date, ${day("dd MMM yyyy")}", "07:15 PM", "${app.getString(R.string.timezones)}, America/New_York")))
        // The sheet is closed without choosing anything, so the schedule is unchanged when Cancel
        // schedule is tapped.
        ShadowDialog.getLatestDialog().dismiss()
        button()!!.performClick()
        // Only the latest dialog is considered, and only when it is a showing AlertDialog; any
        // other case gives null.
        val dialog = { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        runUntil { dialog() != null }
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The server leaves it a draft without its time.
        val cancelled = app.getString(R.string.campaign_schedule_cancelled_successfully)
        waitFor { ShadowToast.getTextOfLatestToast() == cancelled }
        assertEquals(cancelled, ShadowToast.getTextOfLatestToast())
        val record = server.records.get("whatsappCampaigns", "3202")
        assertEquals("draft", record.getString("status"))
        // Cancelling must remove the GMT time from the record, not only change the status to
        // draft.
        assertFalse(record.has("scheduled_time_gmt"))

        // The other scheduled campaign is sent with Now from its Reschedule sheet.
        main.onBackPressedDispatcher.onBackPressed()
        main.tapRow(R.id.smsCampListRecyclerView, "Holiday greetings")
        waitFor { button() != null }
        openReschedule()
        waitFor { clickableInSheet { it == app.getString(R.string.action_now) } != null }
        // !! fails the test if the Now option disappears between the wait and the tap.
        tapNode(clickableInSheet { it == app.getString(R.string.action_now) }!!)
        val slideToSend = app.getString(R.string.slide_to_send)
        waitFor { shownSheet()?.second?.any { it.label() == slideToSend } == true }
        // The slide control is dragged to its end; the send happens only after that, not on
        // opening the sheet.
        slideToEnd(slideToSend)
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.campaign_sent_successfully) }
        // Worked: 3201 starts as scheduled and must end as sent after Now and the slide.
        assertEquals("sent", server.records.get("whatsappCampaigns", "3201").getString("status"))
    }
}

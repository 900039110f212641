/*
 * Takes draft 3202 from its detail to a schedule for tomorrow's UTC date. The local server is
 * seeded with a sender number, credits and a contact mobile. openSendSheet gets the toolbar, the
 * Send item id, the requests expected in the log, and a condition that the Later option is in the
 * sheet. Later then exposes the date row, whose picker is moved from today to tomorrow. Sliding
 * the schedule control must bring the success toast and leave the record scheduled on tomorrow's
 * date.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui

import androidx.appcompat.widget.Toolbar
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.clickableInSheet
import com.zoho.ma.label
import com.zoho.ma.navHost
import com.zoho.ma.openModuleFromMore
import com.zoho.ma.openSendSheet
import com.zoho.ma.pickDayAndConfirm
import com.zoho.ma.pickerDay
import com.zoho.ma.shownSheet
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.slideToEnd
import com.zoho.ma.startMainActivity
import com.zoho.ma.tapNode
import com.zoho.ma.tapRow
import com.zoho.ma.waitFor
import java.time.LocalDate
import java.time.ZoneOffset
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class WhatsappScheduleTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aDraftWhatsappCampaignIsScheduledForTomorrowFromItsDetail() {
        val server = localserver.startLocalServer(app)
        // The account's sender number and credits; the draft sends from that number to Ada, who has a mobile.
        server.records.add("whatsappPhoneNames", JSONObject().put("id", "15001").put("org", "5001").put("phone_name", "Shop")
            .put("phone_number", "+44 7700 900000").put("business_name", "Local Shop"))
        server.records.add("credits", JSONObject().put("id", "5001").put("org", "5001").put("whatsapp", 10.0))
        // The draft is linked to the seeded phone name 15001, so it refers to a sender that exists
        // on the server.
        server.records.update("whatsappCampaigns", "3202", JSONObject().put("phone_name_id", "15001"))
        server.records.update("contacts", "9001", JSONObject().put("mobile", "+44 7700 900123"))
        val main = startMainActivity()
        main.signInToFirstModule()
        main.openModuleFromMore("whatsapp_campaigns")
        main.tapRow(R.id.smsCampListRecyclerView, "New year offer")
        // The lambda is evaluated again on each call because the detail fragment and its toolbar
        // exist only after the row tap.
        val toolbar = { (main.navHost().childFragmentManager.primaryNavigationFragment as? WhatsappCampaignDetailContainerFragment)?.view?.findViewById<Toolbar>(R.id.toolbar) }
        val later = app.getString(R.string.action_later)
        // These are the log entries expected for draft 3202 before Send is used: the time zone
        // list, the recipient count and validation.
        openSendSheet(server, toolbar, R.id.send, listOf("GET /api/v3/5001/timezones", "GET /api/v3/5001/whatsapp/3202/count",
            "GET /api/v3/5001/whatsapp/campaigns/3202/validate")) {
            clickableInSheet { it == later } != null
        }

        // Later shows the date, time and time zone of the schedule; tomorrow is picked in the date picker.
        tapNode(clickableInSheet { it == later }!!)
        val date = app.getString(R.string.label_date)
        waitFor { clickableInSheet { it.startsWith(date) } != null }
        // The date row's label starts with the label_date string, so a prefix match finds it
        // whatever value follows.
        tapNode(clickableInSheet { it.startsWith(date) }!!)
        // Both days are taken in UTC, and the final assertion compares the stored date against
        // this same tomorrow value.
        val today = LocalDate.now(ZoneOffset.UTC)
        val tomorrow = today.plusDays(1)
        // The picker is ready once today's cell can be found. pickDayAndConfirm is then given both
        // days.
        waitFor { pickerDay(today) != null }
        pickDayAndConfirm(tomorrow, today)

        // Sliding sends the schedule; the server keeps the campaign scheduled for tomorrow.
        val slide = app.getString(R.string.slide_to_schedule)
        // The slide control appears in the sheet only after the date is confirmed, so its label is
        // awaited before dragging.
        waitFor { shownSheet()?.second?.any { it.label() == slide } == true }
        slideToEnd(slide)
        val scheduled = app.getString(R.string.campaign_scheduled_successfully)
        waitFor { ShadowToast.getTextOfLatestToast() == scheduled }
        assertEquals(scheduled, ShadowToast.getTextOfLatestToast())
        val record = server.records.get("whatsappCampaigns", "3202")
        assertEquals("scheduled", record.getString("status"))
        // scheduled_time is a date-time string. Only the part before T is compared, so the time of
        // day chosen does not affect this check.
        assertEquals(tomorrow.toString(), record.getString("scheduled_time").substringBefore('T'))
    }
}

/*
 * Schedules the draft "Spring reminder" for tomorrow's UTC date from its detail. The test signs in
 * on one activity, then sets the package's install source with null packages and builds a fresh
 * MainActivity, waiting until that launch requests the time zones. It then opens the send sheet
 * from the toolbar's send item, picks Later, opens the date picker, confirms tomorrow and slides.
 * Finally it reads back the server's status and the date part of scheduled_time.
 */
package com.zoho.ma.viewpresenter.sms.ui

import androidx.appcompat.widget.Toolbar
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.label
import com.zoho.ma.openSendSheet
import com.zoho.ma.pickDayAndConfirm
import com.zoho.ma.pickerDay
import com.zoho.ma.tapNode
import com.zoho.ma.clickableInSheet
import com.zoho.ma.navHost
import com.zoho.ma.openModuleFromMore
import com.zoho.ma.shownSheet
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.slideToEnd
import com.zoho.ma.startMainActivity
import com.zoho.ma.viewpresenter.MainActivity
import com.zoho.ma.tapRow
import com.zoho.ma.waitFor
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class SmsScheduleTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aDraftSmsCampaignIsScheduledForTomorrowFromItsDetail() {
        val server = localserver.startLocalServer(app)
        startMainActivity().signInToFirstModule()
        // The user comes back to the program; signed in, it fetches the time zones that a schedule is set in.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)
        // setup() drives the activity through create, start and resume, so it signs in again from
        // the stored session rather than through the sign-in flow.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { server.received.contains("GET /api/v3/5001/timezones") }
        main.openModuleFromMore("sms_campaigns")
        main.tapRow(R.id.smsCampListRecyclerView, "Spring reminder")
        val toolbar = { (main.navHost().childFragmentManager.primaryNavigationFragment as? SmsCampaignDetailContainerFragment)?.view?.findViewById<Toolbar>(R.id.toolbar) }
        val later = app.getString(R.string.action_later)
        // The two requests listed are the count and errors calls that the detail makes before it
        // offers Send. The trailing block is the condition that ends the wait, here the Later
        // option becoming clickable.
        openSendSheet(server, toolbar, R.id.send, listOf("GET /api/v3/5001/smscampaigns/3102/count", "GET /api/v3/5001/smscampaigns/3102/errors")) {
            clickableInSheet { it == later } != null
        }

        // Later shows the date, time and time zone of the schedule; the date row opens the date picker.
        tapNode(clickableInSheet { it == later }!!)
        val date = app.getString(R.string.label_date)
        waitFor { clickableInSheet { it.startsWith(date) } != null }
        tapNode(clickableInSheet { it.startsWith(date) }!!)
        // Tomorrow is taken from the UTC date, the same basis the picker is first checked against.
        val today = LocalDate.now(ZoneOffset.UTC)
        val tomorrow = today.plusDays(1)
        waitFor { pickerDay(today) != null }

        // Tomorrow is picked and confirmed with the toolbar's tick.
        pickDayAndConfirm(tomorrow, today)

        // Sliding sends the schedule; the server keeps the campaign scheduled for tomorrow.
        val slide = app.getString(R.string.slide_to_schedule)
        // The slide control appears only once the picked day has been confirmed back into the
        // sheet.
        waitFor { shownSheet()?.second?.any { it.label() == slide } == true }
        slideToEnd(slide)
        val scheduled = app.getString(R.string.campaign_scheduled_successfully)
        waitFor { ShadowToast.getTextOfLatestToast() == scheduled }
        assertEquals(scheduled, ShadowToast.getTextOfLatestToast())
        val record = server.records.get("smsCampaigns", "3102")
        assertEquals("Scheduled", record.getString("status"))
        // scheduled_time holds a local date-time such as YYYY-MM-DDT09:30:00. Its date part is
        // compared with LocalDate's ISO form.
        assertEquals(tomorrow.toString(), record.getString("scheduled_time").substringBefore('T'))
    }
}

package com.zoho.ma.viewpresenter.campaignV3

import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.semantics.SemanticsProperties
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
import com.zoho.ma.scrolledToCampaign
import com.zoho.ma.shownSheet
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.slideToEnd
import com.zoho.ma.startMainActivity
import com.zoho.ma.texts
import com.zoho.ma.util.CampaignStatusHelper
import com.zoho.ma.viewpresenter.MainActivity
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailContainerFragment
import com.zoho.ma.waitFor
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class ScheduleTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aDraftIsScheduledForTomorrowThroughTheDatePickerThatRefusesPastDays() {
        val server = localserver.startLocalServer(app)
        startMainActivity().signInToFirstModule()
        // The user comes back to the program; signed in, it fetches the time zones that a schedule is set in.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null) // as on a device, the package has an install record
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.scrolledToCampaign("Winter sale") != null && server.received.contains("GET /api/v3/5001/timezones") }

        main.scrolledToCampaign("Winter sale")!!.performClick()
        val toolbar = { (main.navHost().childFragmentManager.primaryNavigationFragment as? CampaignDetailContainerFragment)?.view?.findViewById<Toolbar>(R.id.toolbar) }
        val later = app.getString(R.string.action_later)
        openSendSheet(server, toolbar, R.id.sendEmailCampaign, listOf("GET /api/v3/5001/campaigns/3191/getEstimatedCount", "GET /api/v3/5001/campaigns/3191/validate")) {
            clickableInSheet { it == later } != null
        }

        // Later shows when the campaign goes out, in the account's time zone; that card opens the date picker.
        tapNode(clickableInSheet { it == later }!!)
        val zone = "(GMT 0:00) Coordinated Universal Time"
        waitFor { clickableInSheet { zone in it } != null }
        tapNode(clickableInSheet { zone in it }!!)
        val today = LocalDate.now(ZoneOffset.UTC)
        val tomorrow = today.plusDays(1)
        waitFor { pickerDay(today) != null }

        // A day before today can't be picked; tomorrow is picked and confirmed with the toolbar's tick.
        if (today.dayOfMonth > 1) assertTrue(SemanticsProperties.Disabled in pickerDay(today.minusDays(1))!!.config)
        pickDayAndConfirm(tomorrow, today)

        // The sheet now slides to schedule; the server keeps the campaign scheduled for tomorrow in that zone.
        val slideToSchedule = app.getString(R.string.slide_to_schedule)
        waitFor { shownSheet()?.second?.any { it.label() == slideToSchedule } == true }
        slideToEnd(slideToSchedule)
        val scheduled = app.getString(R.string.campaign_scheduled_successfully)
        waitFor { ShadowToast.getTextOfLatestToast() == scheduled }
        assertEquals(scheduled, ShadowToast.getTextOfLatestToast())
        val record = server.records.get("campaigns", "3191")
        assertEquals("Scheduled", record.getString("campaign_status"))
        assertEquals(tomorrow.toString(), record.getString("scheduled_time").substringBefore('T'))
        assertEquals("Etc/UTC", record.getString("scheduled_timezone"))

        // Back on the list, the campaign's row shows it scheduled.
        main.onBackPressedDispatcher.onBackPressed()
        val badge = CampaignStatusHelper.getCampaignBadgeDetail(app, "Scheduled").campaignDisplayName.uppercase(Locale.ROOT)
        waitFor { main.scrolledToCampaign("Winter sale")?.let { badge in texts(it) } == true }
        val row = texts(main.scrolledToCampaign("Winter sale")!!)
        assertTrue(row.toString(), badge in row)
    }
}

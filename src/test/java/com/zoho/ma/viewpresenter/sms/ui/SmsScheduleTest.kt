package com.zoho.ma.viewpresenter.sms.ui

import android.os.Looper
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.label
import com.zoho.ma.navHost
import com.zoho.ma.openModuleFromMore
import com.zoho.ma.runUntil
import com.zoho.ma.shownSheet
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.slideToEnd
import com.zoho.ma.startMainActivity
import com.zoho.ma.texts
import com.zoho.ma.viewpresenter.MainActivity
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

    /** The shown sheet's clickable node whose label [matches]. */
    private fun clickable(matches: (String) -> Boolean) = shownSheet()?.second?.firstOrNull { SemanticsActions.OnClick in it.config && matches(it.label()) }

    private fun tap(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(50) { shadowOf(Looper.getMainLooper()).runOneTask() }
    }

    @Test
    fun aDraftSmsCampaignIsScheduledForTomorrowFromItsDetail() {
        val server = localserver.startLocalServer(app)
        startMainActivity().signInToFirstModule()
        // The user comes back to the program; signed in, it fetches the time zones that a schedule is set in.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { server.received.contains("GET /api/v3/5001/timezones") }
        main.openModuleFromMore("sms_campaigns")
        val list = { main.findViewById<RecyclerView>(R.id.smsCampListRecyclerView) }
        waitFor { list()?.let { "Spring reminder" in texts(it) } == true }
        (0 until list()!!.childCount).map { list()!!.getChildAt(it) }.first { "Spring reminder" in texts(it) }.performClick()
        val toolbar = { (main.navHost().childFragmentManager.primaryNavigationFragment as? SmsCampaignDetailContainerFragment)?.view?.findViewById<Toolbar>(R.id.toolbar) }
        waitFor { toolbar()?.menu?.findItem(R.id.send)?.isVisible == true &&
            server.received.containsAll(listOf("GET /api/v3/5001/smscampaigns/3102/count", "GET /api/v3/5001/smscampaigns/3102/errors")) }
        val later = app.getString(R.string.action_later)
        waitFor {
            if (shownSheet() == null) { toolbar()!!.menu.performIdentifierAction(R.id.send, 0); runUntil { shownSheet() != null } }
            clickable { it == later } != null
        }

        // Later shows the date, time and time zone of the schedule; the date row opens the date picker.
        tap(clickable { it == later }!!)
        val date = app.getString(R.string.label_date)
        waitFor { clickable { it.startsWith(date) } != null }
        tap(clickable { it.startsWith(date) }!!)
        val today = LocalDate.now(ZoneOffset.UTC)
        val tomorrow = today.plusDays(1)
        val day = { d: LocalDate -> clickable { it.endsWith("${d.month.name.lowercase().replaceFirstChar(Char::uppercase)} ${d.dayOfMonth}, ${d.year}") } }
        waitFor { day(today) != null }

        // Tomorrow is picked and confirmed with the toolbar's tick.
        if (tomorrow.month != today.month) tap(clickable { it == "Change to next month" }!!)
        tap(day(tomorrow)!!)
        val buttons = shownSheet()!!.second.filter { SemanticsActions.OnClick in it.config && SemanticsProperties.Disabled !in it.config }
        tap(buttons.filter { it.boundsInRoot.top < buttons.minOf { b -> b.boundsInRoot.top } + 40f }.maxBy { it.boundsInRoot.left })

        // Sliding sends the schedule; the server keeps the campaign scheduled for tomorrow.
        val slide = app.getString(R.string.send_now)
        waitFor { shownSheet()?.second?.any { it.label() == slide } == true }
        slideToEnd(slide)
        val scheduled = app.getString(R.string.campaign_scheduled_successfully)
        waitFor { ShadowToast.getTextOfLatestToast() == scheduled }
        assertEquals(scheduled, ShadowToast.getTextOfLatestToast())
        val record = server.records.get("smsCampaigns", "3102")
        assertEquals("Scheduled", record.getString("status"))
        assertEquals(tomorrow.toString(), record.getString("scheduled_time").substringBefore('T'))
    }
}

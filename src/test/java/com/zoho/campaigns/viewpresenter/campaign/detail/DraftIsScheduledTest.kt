/*
 * Drives the scheduling of the server's draft record 3003 through its detail screen. The send
 * button opens mini choices, and the first of them opens the schedule screen. Date and time are
 * set through the picker dialogs that Robolectric records, and done leads to a confirm dialog. The
 * first test confirms while online, then checks the record's status, schedule string and time
 * zone, and the text on the detail. The second test cuts the network just before confirming, and
 * checks that the dialog stays usable and the record is unchanged.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.openCampaignFromList
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.viewpresenter.campaign.detail.alertschedule.AlertScheduleFragment
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class DraftIsScheduledTest {

    @Test
    fun aDraftIsScheduledForALaterDayAndTime() {
        // Signed in (the host looks rooted to the program: the user goes on past its warning), downloaded, on the main screen.
        val (main, server) = signInToOlderMainScreen()

        // The campaign list opens the draft that has recipients and content.
        val detail = openCampaignFromList(main, "March digest")
        assertNotNull(waitFor { detail.view?.withText("The March digest") })

        // The send button opens its choices; the schedule choice opens the schedule screen.
        detail.requireView().findViewById<View>(R.id.campaignDetailFloatingActionButton).performClick()
        // The block only ever yields null, so this call serves as a pause before the mini buttons
        // opened by the click above are reached through their container.
        waitFor(1) { null }
        detail.requireView().findViewById<ViewGroup>(R.id.campaignDetailMiniFabContainer).getChildAt(0).performClick()
        // The schedule screen is looked up by its tag in the activity's fragment manager. The
        // confirm dialog later lives in the detail's child manager instead.
        val schedule = waitFor { main.supportFragmentManager.findFragmentByTag("SCHEDULE_CAMPAIGN_FRAGMENT")?.view }!!

        // The date picker: three days on; the time picker: 10:30 AM.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 3) }
        schedule.findViewById<View>(R.id.dateContainer).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // Calendar.MONTH is zero-based, as updateDate expects, so it is passed on unchanged.
            updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Built in the default locale, so the comparison holds only while the screen formats the
        // date with this same pattern and locale.
        val date = SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(day.time)
        // Waits until the label shows exactly this text, rather than reading it right after the
        // dialog's button click.
        waitFor { schedule.findViewById<TextView>(R.id.date).text.toString().takeIf { it == date } }
        schedule.findViewById<View>(R.id.timeContainer).performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            updateTime(10, 30)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // apply mutates day itself, so it now holds 10:30 on the chosen date. With hh (12-hour)
        // and a, hour 10 and minute 30 format as 10:30 followed by the locale's morning marker,
        // which is AM in English.
        val time = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(day.apply { set(Calendar.HOUR_OF_DAY, 10); set(Calendar.MINUTE, 30) }.time)
        waitFor { schedule.findViewById<TextView>(R.id.time).text.toString().takeIf { it == time } }
        // The date is read again after the time is picked, which checks that setting the time did
        // not reset the date.
        assertEquals(date, schedule.findViewById<TextView>(R.id.date).text.toString())
        assertEquals(time, schedule.findViewById<TextView>(R.id.time).text.toString())

        // Done asks to confirm; yes schedules it, and the detail shows it scheduled at that time.
        schedule.findViewById<View>(R.id.done).performClick()
        // The confirm dialog is found in the detail's child fragment manager, with its class name
        // as the tag.
        val confirm = waitFor { detail.childFragmentManager.findFragmentByTag(AlertScheduleFragment::class.java.name)?.view }!!
        confirm.findViewById<View>(R.id.successButton).performClick()
        val stored = server.records.get("campaigns", "3003")
        // The status is read from stored on each check, so the test expects the server's change to
        // land in this same record. takeIf only waits for the status to leave Draft; any other
        // value then fails the equality instead of timing out.
        assertEquals("Scheduled", waitFor { stored.getString("campaign_status").takeIf { it != "Draft" } })
        // The server's string uses Locale.US with spaces, unlike the screen's dashed
        // default-locale date. The time part is fixed text, so only the date part of the mutated
        // day matters here.
        val at = SimpleDateFormat("dd MMM yyyy", Locale.US).format(day.time) + ", 10:30 AM"
        assertEquals(at, stored.getString("schedule_time_string"))
        confirm.findViewById<View>(R.id.closeImageView).performClick()
        // The expected zone name is the long display name, in the default locale, of the zone id
        // that the server stored.
        val zone = java.util.TimeZone.getTimeZone(stored.getString("scheduled_time_zone")).displayName
        // The detail must show the schedule string and the zone name joined by a comma and a
        // space.
        assertNotNull("the detail shows the schedule", waitFor { detail.view?.withText("$at, $zone") })
    }
}

/**
 * Follows the test above up to the confirm dialog, but confirms with no active network.
 */
@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class DraftScheduledOfflineKeepsConfirmTest {

    @Test
    fun confirmingAScheduleOfflineKeepsTheButtonsAndSaysSo() {
        val (main, server) = signInToOlderMainScreen()
        val detail = openCampaignFromList(main, "March digest")
        assertNotNull(waitFor { detail.view?.withText("The March digest") })

        // Schedule: the send button's schedule choice, three days on (the picked time of day kept), done.
        detail.requireView().findViewById<View>(R.id.campaignDetailFloatingActionButton).performClick()
        waitFor(1) { null }
        detail.requireView().findViewById<ViewGroup>(R.id.campaignDetailMiniFabContainer).getChildAt(0).performClick()
        val schedule = waitFor { main.supportFragmentManager.findFragmentByTag("SCHEDULE_CAMPAIGN_FRAGMENT")?.view }!!
        // Only the date is picked here; the time stays whatever the schedule screen already holds,
        // so no time is asserted.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 3) }
        schedule.findViewById<View>(R.id.dateContainer).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        schedule.findViewById<View>(R.id.done).performClick()
        val confirm = waitFor { detail.childFragmentManager.findFragmentByTag(AlertScheduleFragment::class.java.name)?.view }!!

        // The device goes offline; the user confirms.
        val connectivity = main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        // The network is cut after the dialog is up and before the click, so it is the confirm
        // itself that meets the offline case.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        confirm.findViewById<View>(R.id.successButton).performClick()

        // The offline message shows, confirm and cancel stay for a retry, no spinner; the campaign stays a draft.
        assertNotNull("offline message", waitFor(5) { confirm.rootView.withText(main.getString(R.string.widget_label_offlineText)) })
        assertEquals(true, confirm.findViewById<View>(R.id.successButton).isShown)
        assertEquals(true, confirm.findViewById<View>(R.id.cancelButton).isShown)
        // isShown is false when the view or any of its ancestors is not visible.
        assertEquals(false, confirm.findViewById<View>(R.id.progressIndicator).isShown)
        // The server record is read directly: the offline confirm must have left it a draft.
        assertEquals("Draft", server.records.get("campaigns", "3003").getString("campaign_status"))
    }
}

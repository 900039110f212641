/*
 * Two tests drive the dashboard's custom range. Both open the dashboard by selecting the last
 * bottom-nav item and feeding back a result that names the dashboard module. They then scroll the
 * utility bar's chip list until the custom range chip is bound, and click it to open a
 * MaterialDatePicker. The first types a range into the picker's text entry, confirms, and expects
 * the qualified-leads count next to its label to become the two leads inside that range. The
 * second saves the open picker's state, sends it through a Parcel and checks that the restored
 * calendar constraints still accept and reject the same days.
 */
package com.zoho.ma.viewpresenter.dashboard

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.composeTexts
import com.zoho.ma.navHost
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.util.UtilityBarHelper
import com.zoho.ma.startMainActivity
import com.zoho.ma.viewpresenter.MainActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class DashboardCustomRangeTest {

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly;
     * returns null when none matches.
     */
    private fun View.withText(text: String): TextView? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun aCustomRangePickedOnTheDashboardCountsTheQualifiedLeadsOfThoseDays() {
        val app = RuntimeEnvironment.getApplication()
        val server = localserver.startLocalServer(app)
        // Four qualified leads: one came in 20 days ago, two 10 days ago, one today.
        val day = 24 * 3600 * 1000L
        val now = System.currentTimeMillis() - 1000
        // Join times are Grace at now minus 20 days, Edsger and Barbara at now minus 10 days, and
        // Niklaus at now. The range picked later, 12 to 8 days back, contains only Edsger and
        // Barbara.
        for ((name, joined) in listOf("Grace" to now - 20 * day, "Edsger" to now - 10 * day, "Barbara" to now - 10 * day, "Niklaus" to now)) {
            server.records.add("contacts", JSONObject().put("org", "5001").put("email", name.lowercase() + "@localhost").put("firstname", name)
                .put("status", "active").put("subscribed_time_gmt", joined).put("lead_stage", "Qualified"))
        }
        val main = startMainActivity()
        main.signInToFirstModule()
        val bar = main.findViewById<BottomNavigationView>(R.id.navView)
        // Selecting the last menu item starts an activity for a result, which the shadow records
        // for the next line.
        bar.selectedItemId = bar.menu.getItem(bar.menu.size() - 1).itemId
        val more = shadowOf(main).nextStartedActivityForResult
        // Feeds back a result with code 100 naming the dashboard module, as if the user had picked
        // it on the started screen.
        shadowOf(main).receiveResult(more.intent, 100, Intent().putExtra(MainActivity.SELECTED_MODULE, "dashboard"))
        val dashboard = { main.navHost().childFragmentManager.fragments.firstOrNull { it is DashboardFragment } as DashboardFragment? }
        runUntil { dashboard()?.view != null }
        val qualified = main.getString(R.string.dashboard_label_qualified_leads)
        // The count is the text just before its label in the Compose texts. An indexOf above 0
        // guarantees that element exists, and it must also parse as an integer.
        runUntil { composeTexts(main.window.decorView).let { it.indexOf(qualified) > 0 && it[it.indexOf(qualified) - 1].toIntOrNull() != null } }
        // Kept so the final check can show that the count changed.
        val before = composeTexts(main.window.decorView).let { it[it.indexOf(qualified) - 1] }

        // The utility bar's custom range chip opens the date range picker.
        val customLabel = main.getString(R.string.duration_custom_range)
        val chips = { main.window.decorView.withText(customLabel) }
        // false.also keeps the condition false while the chip is missing and scrolls the chip list
        // to its end on each check, so the custom range chip gets laid out.
        runUntil { chips() != null || false.also { findChipList(main.window.decorView)?.let { it.scrollToPosition(it.adapter!!.itemCount - 1) } } }
        var chip: View = chips()!!
        // Climbs to the chip list's item view, whose first child is then clicked.
        while (chip.parent !is RecyclerView) chip = chip.parent as View
        (chip as ViewGroup).getChildAt(0).performClick()
        val picker = { dashboard()!!.childFragmentManager.fragments.firstOrNull { it is MaterialDatePicker<*> } as MaterialDatePicker<*>? }
        runUntil { picker()?.dialog?.isShowing == true }

        // In the picker's text entry the user types the range from 12 to 8 days ago and confirms.
        val dialog = picker()!!.dialog!!
        // Switches the picker from the calendar to its text entry fields.
        dialog.findViewById<View>(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick()
        runUntil { dialog.findViewById<View>(com.google.android.material.R.id.mtrl_picker_text_input_range_start) != null }
        val format = SimpleDateFormat("MM/dd/yyyy", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val start = dialog.findViewById<ViewGroup>(com.google.android.material.R.id.mtrl_picker_text_input_range_start)
        val end = dialog.findViewById<ViewGroup>(com.google.android.material.R.id.mtrl_picker_text_input_range_end)
        findEdit(start)!!.setText(format.format(Date(now - 12 * day)))
        findEdit(end)!!.setText(format.format(Date(now - 8 * day)))
        // The selection is read before confirming, so the chip label check below can be built from
        // the exact picked pair.
        @Suppress("UNCHECKED_CAST") val picked = picker()!!.selection as androidx.core.util.Pair<Long, Long>
        dialog.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()

        // The dashboard asks for those days and counts the two leads of them.
        runUntil { composeTexts(main.window.decorView).let { it.indexOf(qualified) > 0 && it[it.indexOf(qualified) - 1] == "2" } }
        val shown = composeTexts(main.window.decorView)
        // If the label has vanished, the index is -2 and getOrNull returns null instead of
        // throwing, so the assertion reports the shown texts.
        assertEquals(shown.toString(), "2", shown.getOrNull(shown.indexOf(qualified) - 1))
        // Guards against a count of 2 before the pick, which would let the check above pass
        // without the range having any effect.
        assertTrue(shown.toString(), before != "2")
        // The chip now names the picked days.
        assertTrue(main.window.decorView.withText(UtilityBarHelper.getCustomRangeDisplayString(app, Pair(picked.first, picked.second))) != null)
    }

    /**
     * Returns the first EditText found depth-first, or null.
     */
    private fun findEdit(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEdit(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Finds the first utility bar depth-first and returns its first child as a RecyclerView, or
     * null if that child is not one.
     */
    private fun findChipList(view: View): RecyclerView? = when {
        view is com.zoho.utilitybar.AKUtilityBar -> view.getChildAt(0) as? RecyclerView
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findChipList(view.getChildAt(it)) }
        else -> null
    }
}

/** The open custom range picker's state, once Android has parcelled it while the app is away, comes back. */
@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class DashboardCustomRangePickerRestoredTest {

    private fun View.withText(text: String): TextView? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun theOpenPickersParcelledStateIsRestoredWithItsLimits() {
        localserver.startLocalServer(RuntimeEnvironment.getApplication())
        val main = startMainActivity()
        main.signInToFirstModule()
        val bar = main.findViewById<BottomNavigationView>(R.id.navView)
        bar.selectedItemId = bar.menu.getItem(bar.menu.size() - 1).itemId
        val more = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(more.intent, 100, Intent().putExtra(MainActivity.SELECTED_MODULE, "dashboard"))
        val dashboard = { main.navHost().childFragmentManager.fragments.firstOrNull { it is DashboardFragment } as DashboardFragment? }
        runUntil { dashboard()?.view != null }
        val customLabel = main.getString(R.string.duration_custom_range)
        runUntil { main.window.decorView.withText(customLabel) != null || false.also { scrollChipsToEnd(main.window.decorView) } }
        var chip: View = main.window.decorView.withText(customLabel)!!
        while (chip.parent !is RecyclerView) chip = chip.parent as View
        (chip as ViewGroup).getChildAt(0).performClick()
        val picker = { dashboard()!!.childFragmentManager.fragments.firstOrNull { it is MaterialDatePicker<*> } as MaterialDatePicker<*>? }
        runUntil { picker()?.dialog?.isShowing == true }

        // The picker's saved state goes through a parcel, as when the system stops the app.
        val saved = Bundle().also { picker()!!.onSaveInstanceState(it) }
        val parcel = Parcel.obtain()
        saved.writeToParcel(parcel, 0)
        // Rewinds the parcel so the Bundle is read from its start.
        parcel.setDataPosition(0)
        // Setting the class loader lets the Bundle unparcel the picker's CalendarConstraints when
        // they are read.
        val restored = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = main.classLoader }
        parcel.recycle()
        // Reads the constraints under the key the picker saved them with.
        @Suppress("DEPRECATION") val constraints = restored.getParcelable<CalendarConstraints>("CALENDAR_CONSTRAINTS_KEY")!!
        // Its limits are kept: a day ten days ago can still be picked, one three days ahead cannot.
        val day = 24 * 3600 * 1000L
        // Floors the current time to the start of the UTC day; integer division drops the time of
        // day before multiplying back.
        val today = System.currentTimeMillis() / day * day
        // Ten days back must pass the validator and three days ahead must not, showing that the
        // limits survived the parcel.
        assertTrue(constraints.dateValidator.isValid(today - 10 * day))
        assertTrue(!constraints.dateValidator.isValid(today + 3 * day))
    }

    /**
     * Scrolls each utility bar's chip list found to its last item. The elvis returns Unit when the
     * first child is not a RecyclerView.
     */
    private fun scrollChipsToEnd(view: View): Unit = when (view) {
        is com.zoho.utilitybar.AKUtilityBar -> (view.getChildAt(0) as? RecyclerView)?.let { it.scrollToPosition(it.adapter!!.itemCount - 1) } ?: Unit
        is ViewGroup -> (0 until view.childCount).forEach { scrollChipsToEnd(view.getChildAt(it)) }
        else -> Unit
    }
}

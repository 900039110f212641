/*
 * Seeds four web visits for org 5001: two at the current time and two ten days earlier. A visitor
 * is known when its id does not start with "v", and only known visitors became leads. The test
 * checks the four header cards over the default 28-day range, then picks "Last 7 Days" from the
 * date chip's bottom sheet. The counts must drop to that week's visits, and the utility bar must
 * show the new range.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.component.FilterChips
import com.zoho.ma.navHost
import com.zoho.ma.openModuleFromMore
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.texts
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class WebsiteAnalyticsFilterTest {

    @Test
    fun pickingTheLast7DaysCountsOnlyThatWeeksVisitorsAndLeads() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        // Today Ada (known, she became a lead) and an anonymous visitor; ten days ago Grace (known, a lead) and another.
        val now = System.currentTimeMillis() - 60_000
        // The offset is 10 × 86,400,000 = 864,000,000 ms. The int product 864,000 is widened at
        // the final × 1000L, so it cannot overflow.
        val tenDaysAgo = now - 10 * 24 * 3600 * 1000L
        for ((visitor, time) in listOf("ada" to now, "v2" to now, "grace" to tenDaysAgo, "v4" to tenDaysAgo)) {
            // This gives "ada" and "grace" as known visitors and leads, and "v2" and "v4" as
            // anonymous visitors.
            val known = !visitor.startsWith("v")
            server.records.add("webVisits", JSONObject().put("org", "5001").put("visitor", visitor).put("known", known).put("device", "Desktop")
                .put("time_gmt", time).put("became_lead", known))
        }
        val main = startMainActivity()
        main.signInToFirstModule()
        main.openModuleFromMore("website_analytics")

        // The last 28 days count all four visitors (two known, two anonymous) and both leads.
        val screen = { main.navHost().childFragmentManager.primaryNavigationFragment as? WebsiteAnalyticsFragment }
        val count = { card: View -> card.findViewById<android.widget.TextView>(R.id.countValueTextView).text.toString() }
        // The cards are read in order: all visitors, known, anonymous, contacts generated. Over 28
        // days that gives 4, 2, 2 and 2.
        val header = { screen()!!.binding.let { b -> listOf(b.firstCard, b.secondCard, b.thirdCard, b.fourthCard).map { count(it) } } }
        runUntil { screen()?.view != null && header() == listOf("4", "2", "2", "2") }
        assertEquals(listOf("4", "2", "2", "2"), header())

        // The date chip lists the durations; "Last 7 Days" is picked.
        val dateChip = screen()!!.binding.websiteAnalyticsUtilityBar.findViewWithTag<FilterChips>(WebsiteAnalyticsFragment.DATE_TAG)
        // Before any pick, the chip shows only the default range.
        assertEquals(listOf("Last 28 Days"), texts(dateChip))
        // The chip's inner layout takes the click that opens the filter bottom sheet.
        dateChip.findViewById<View>(R.id.chip_linear_layout).performClick()
        val durations = { main.navHost().childFragmentManager.fragments.filterIsInstance<FilterBottomSheetFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.filters_recycler_view) }
        runUntil { durations()?.let { "Last 7 Days" in texts(it) } == true }
        // Only rows that are currently laid out are searched for the "Last 7 Days" label.
        val list = durations()!!
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Last 7 Days" in texts(it) }.performClick()

        // The figures are counted again over the week: Ada and one anonymous visitor, and Ada's lead.
        runUntil { header() == listOf("2", "1", "1", "1") }
        // The visits from ten days ago fall outside the week, which leaves "ada" and "v2": 2
        // visitors, 1 known, 1 anonymous and 1 lead.
        assertEquals(listOf("2", "1", "1", "1"), header())
        // Blank texts are dropped so that only the visitor filter and the newly picked range are
        // compared.
        assertEquals(listOf("All visitors", "Last 7 Days"), texts(screen()!!.binding.websiteAnalyticsUtilityBar).filter { it.isNotBlank() })
    }
}

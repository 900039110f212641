/*
 * Walks the planner module from its list to a planner's detail and on to its report, checking what
 * each screen shows. After the planner is opened from More, the list is polled until Spring launch
 * appears. The rows' texts are then checked in order, the row is tapped, and the detail's budget
 * figures and its requests are asserted. Last, the engagement card opens the report, and all of
 * its summed figures must be shown.
 */
package com.zoho.ma.viewpresenter.planner

import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.navHost
import com.zoho.ma.openModuleFromMore
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class PlannerListToDetailTest {

    @Test
    fun thePlannerListsThePlannersAndARowOpensItsDetailWithItsBudgetAndReport() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        val main = startMainActivity()
        main.signInToFirstModule()

        // The nav bar's More opens the module list; the planner is picked there.
        main.openModuleFromMore("planner")
        assertEquals(R.id.plannerListFragment, main.navHost().navController.currentDestination!!.id)

        // The account's planners, newest first, each with its type's name and its status.
        val list = { main.findViewById<RecyclerView>(R.id.smsCampListRecyclerView) }
        runUntil { list()?.let { "Spring launch" in texts(it) } == true }
        val shown = texts(list()!!)
        // Each row gives its texts as type name, status and planner name. So the first three texts
        // are the newest planner's row, and the two texts before Spring launch are that planner's
        // own type and status.
        assertEquals(shown.toString(), listOf("Event", "DRAFT", "Trade fair"), shown.take(3))
        assertEquals(shown.toString(), listOf("Product launch", "ACTIVE", "Spring launch"), shown.subList(shown.indexOf("Spring launch") - 2, shown.indexOf("Spring launch") + 1))

        // A tap opens the planner's detail, whose budget card sets the planner's budget against its activities' expenses.
        (0 until list()!!.childCount).map { list()!!.getChildAt(it) }.first { "Spring launch" in texts(it) }.performClick()
        val detail = { main.navHost().childFragmentManager.primaryNavigationFragment as? PlannerDetailFragment }
        // Waiting for the expense total rather than the name makes sure the budget-expense figures
        // are shown before the binding is read.
        runUntil { detail()?.view?.let { "$2,750" in texts(it) } == true }
        assertTrue(server.received.containsAll(listOf("GET /api/v3/5001/planner/4101", "GET /api/v3/5001/budgetexpense/details/4101")))
        val binding = detail()!!.binding
        assertEquals("Spring launch", binding.plannerNameTextView.text.toString())
        assertEquals(listOf("$5,000", "$2,750"), listOf(binding.totalBudgetValue.text.toString(), binding.totalExpenseCount.text.toString()))

        // The engagement card opens the report, whose cards sum the activities' figures: 300 visitors,
        // 200 e-mails sent, 190 delivered.
        runUntil { binding.engagementCardView.hasOnClickListeners() }
        binding.engagementCardView.performClick()
        val report = { main.navHost().childFragmentManager.primaryNavigationFragment as? PlannerReportFragment }
        runUntil { report()?.view?.let { texts(it).containsAll(listOf("300", "200", "190")) } == true }
        assertEquals(R.id.plannerReportFragment, main.navHost().navController.currentDestination!!.id)
        assertTrue(texts(report()!!.requireView()).containsAll(listOf("300", "200", "190")))
    }
}

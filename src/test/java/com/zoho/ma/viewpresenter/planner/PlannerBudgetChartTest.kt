package com.zoho.ma.viewpresenter.planner

import android.widget.TextView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.charts.shape.LineShape
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.navHost
import com.zoho.ma.openModuleFromMore
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.tapRow
import com.zoho.ma.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class PlannerBudgetChartTest {

    @Test
    fun thePlannerBudgetDrawsEachChannelsExpenseAlongItsValueAxis() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        val main = startMainActivity()
        main.signInToFirstModule()

        // The planner's detail, from the planner list, opens its budget from the budget card.
        main.openModuleFromMore("planner")
        main.tapRow(R.id.smsCampListRecyclerView, "Spring launch")
        val detail = { main.navHost().childFragmentManager.primaryNavigationFragment as? PlannerDetailFragment }
        runUntil { detail()?.view != null && detail()!!.binding.budgetCardView.hasOnClickListeners() }
        detail()!!.binding.budgetCardView.performClick()
        val budget = { main.navHost().childFragmentManager.primaryNavigationFragment as? PlannerBudgetFragment }

        // The cards: the planner's $5,000 against its activities' $2,750 spent.
        val count = { card: android.view.View -> card.findViewById<TextView>(R.id.countValueTextView).text.toString() }
        runUntil { budget()?.view != null && count(budget()!!.binding.secondCard) == "$2,750" }
        assertEquals(listOf("$5,000", "$2,750"), budget()!!.binding.let { listOf(count(it.firstCard), count(it.secondCard)) })
        assertTrue(server.received.contains("GET /api/v3/5001/budgetexpense/details/4101"))
        // The expense table lists each channel's expense (Email's $1,500), not its error state.
        runUntil { "$1,500" in texts(budget()!!.binding.sheet) }
        assertTrue(texts(budget()!!.binding.sheet).containsAll(listOf("Email", "$1,500")))

        // The channel chart lies on its side, with its x axis and then its value axis, whose line runs the
        // chart's full width.
        val chart = budget()!!.binding.container.chart
        assertTrue(chart.isRotated)
        val axes = chart.axisObjectGroup.axesList
        assertEquals(2, axes.size)
        val line = axes[1].axisLine as LineShape
        assertEquals(chart.left.toFloat() to chart.right.toFloat(), line.startX to line.endX)
    }
}

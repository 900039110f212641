package com.zoho.ma.viewpresenter.dashboard

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.node.RootForTest
import com.drararex.core.shape.BarPlotObject
import com.drararex.core.shape.BarShape
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.openModuleFromMore
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class DashboardChartTest {

    /** The charts (com.drararex) that the Compose canvases under [view] draw, laid out first as a frame would; each canvas's drawing holds its chart. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun charts(view: View): List<ZChart> = when (view) {
        is RootForTest -> view.also { it.measureAndLayoutForTest() }.semanticsOwner.rootSemanticsNode.layoutInfo.let { charts(it) }
        is ViewGroup -> (0 until view.childCount).flatMap { charts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun charts(node: LayoutInfo): List<ZChart> {
        val held = node.getModifierInfo().flatMap { info -> fieldValues(info.modifier) }.flatMap { listOf(it) + fieldValues(it) }
        @Suppress("UNCHECKED_CAST")
        val children = node.javaClass.getMethod("getChildren\$ui_release").invoke(node) as List<LayoutInfo>
        return held.filterIsInstance<ZChart>().distinct() + children.flatMap { charts(it) }
    }

    private fun fieldValues(value: Any): List<Any> = value.javaClass.declaredFields
        .filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) }
        .mapNotNull { runCatching { it.isAccessible = true; it.get(value) }.getOrNull() }

    @Test
    fun theDashboardDrawsTheContactLifecycleChartFromTheContactsStages() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        // Today Grace and Linus came in qualified, Edsger went on to an opportunity, Barbara is a raw lead.
        val now = System.currentTimeMillis() - 1000
        for ((name, stage) in listOf("Grace" to "Qualified", "Linus" to "Qualified", "Edsger" to "Opportunity", "Barbara" to "")) {
            server.records.add("contacts", JSONObject().put("org", "5001").put("email", name.lowercase() + "@localhost").put("firstname", name)
                .put("status", "active").put("subscribed_time_gmt", now).put("lead_stage", stage))
        }
        val main = startMainActivity()
        main.signInToFirstModule()
        main.openModuleFromMore("dashboard")

        // The overall dashboard (of today, its first range) draws its contact lifecycle card's stacked bars, one series
        // a stage, from the stand-in's report.
        val lifecycle = { charts(main.window.decorView).firstOrNull { chart -> chart.data?.dataSets?.size == 4 && chart.data!!.dataSets.all { it.chartType == ChartType.BAR } } }
        runUntil { lifecycle() != null }
        assertTrue(server.received.contains("POST /api/v3/5001/leadstage/leadcycleovertime"))
        val chart = lifecycle()!!
        // One stack for today (the owner's zone is UTC): two qualified, none contacted, one opportunity, no customer.
        val today = now - now % (24 * 3600 * 1000L)
        assertEquals(listOf(listOf(today, 2L), listOf(today, 0L), listOf(today, 1L), listOf(today, 0L)),
            chart.data!!.dataSets.flatMap { set -> set.values.map { listOf((it.values[0] as Number).toLong(), (it.values[1] as Number).toLong()) } })

        // Its plot is laid out: a bar shape for each point, holding the point it stands for.
        val bars = (chart.plotObjects[ChartType.BAR] as BarPlotObject).barSeries.shapeList.map { it as BarShape }
        assertTrue(bars.toString(), bars.isNotEmpty())
        assertTrue(bars.any { it.data === chart.data!!.dataSets[0].values[0] && it.height > 0f })
    }
}

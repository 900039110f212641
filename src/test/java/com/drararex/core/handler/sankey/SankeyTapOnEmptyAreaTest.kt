/*
 * Checks that a tap away from every node and link of a sankey chart leaves nothing selected and
 * every opacity unchanged. The chart is assembled by hand. A ZChart holds the two entries. Its
 * SankeyPlotOption supplies the resting node and link opacities. A SankeyPlotObject stored under
 * ChartType.SANKEY holds the shapes the handler hit-tests. SankeyTapHandler then runs once with a
 * single touch point and no shape.
 */
package com.drararex.core.handler.sankey

import com.drararex.core.configs.ZChartConfig
import com.drararex.core.data.ChartData
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.plotoption.SankeyPlotOption
import com.drararex.core.recognizer.TapEventRecognizer
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.BarShape
import com.drararex.core.shape.DataPathShape
import com.drararex.core.shape.SankeyPlotObject
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SankeyTapOnEmptyAreaTest {

    @Test
    fun aTapBesideTheNodesAndLinksWithNothingSelectedDimsNothing() {
        val sentOpened = Entry("Sent", "Opened", 40.0)
        val openedClicked = Entry("Opened", "Clicked", 10.0)
        val chart = ZChart(ZChartConfig().apply { chartData = ChartData(DataSet(mutableListOf(sentOpened, openedClicked), "Journey", ChartType.SANKEY)) })
        // The option is read from the built chart so the shapes start at the same opacities the
        // final assertions compare against; any dimming by the handler would show as a different
        // alpha.
        val option = chart.plotConfig.plotOptions[ChartType.SANKEY] as SankeyPlotOption
        // Nodes and links laid out as the sankey data manager gives them.
        val sankey = SankeyPlotObject()
        // Nodes are 20 px wide and 100 px tall at x 0, 200 and 400, so together they cover x 0 to
        // 420 and y 0 to 100.
        sankey.nodeShapes = listOf("Sent" to 0f, "Opened" to 200f, "Clicked" to 400f).map { (name, x) ->
            BarShape().apply { this.x = x; y = 0f; width = 20f; height = 100f; label = name; alpha = option.nodeOpacity }
        }
        // Each link starts 20 px right of its source node and its closed path stays between y 0
        // and y 40, so the links cover x 20 to 200 and 220 to 400; the tap at (300, 300) lies well
        // below all of them.
        sankey.sankeyPlotSeries!!.shapeList = listOf(sentOpened to 20f, openedClicked to 220f).map { (entry, x) ->
            DataPathShape().apply {
                label = "STRAIGHT_LINK"
                moveTo(x, 0f)
                cubicTo(x + 180f, 0f, x + 90f, 0f, x + 90f, 0f)
                lineTo(x + 180f, 40f)
                cubicTo(x, 40f, x + 90f, 40f, x + 90f, 40f)
                close()
                // The link carries its entry so a hit would report it as selected; the null check
                // at the end shows no hit happened.
                data = entry
                alpha = option.linkOpacity
            }
        }.toMutableList()
        // Stored under the sankey key so the handler works on these shapes rather than on shapes
        // from a layout pass.
        chart.plotObjects[ChartType.SANKEY] = sankey

        // A tap below the chart's nodes and links.
        SankeyTapHandler().execute(null, chart, TapEventRecognizer().apply { addTouchPoint(300f, 300f) })

        assertNull(chart.lastSelectedEntries)
        // All three node alphas and both link alphas must still equal the option's values, so the
        // tap neither faded nor emphasised any shape.
        assertEquals(List(3) { option.nodeOpacity }, sankey.nodeShapes.map { it.alpha })
        assertEquals(List(2) { option.linkOpacity }, sankey.sankeyPlotSeries!!.shapeList.map { (it as AbstractShape).alpha })
    }
}

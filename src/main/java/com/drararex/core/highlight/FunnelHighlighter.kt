/*
 * Hit-tests a touch on a funnel chart against slice geometry stored in the funnel plot option,
 * which maps each data set's entries to slice point data. The first slice whose bounding box
 * contains the touch becomes both the returned highlight and lastSelected. A miss clears
 * lastSelected, so getLastHighlighted reflects only the latest touch.
 */
package com.drararex.core.highlight

import com.drararex.core.configs.AxisConfig
import com.drararex.core.data.Entry
import com.drararex.core.data.plotoption.FunnelPlotOption
import com.drararex.core.shapeGenerator.FunnelShapeGenerator
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.DataInfo
import com.drararex.core.viz.ZChart

class FunnelHighlighter(chart: ZChart) : IHighlighter {
    var lastSelected: Highlight? = null
    private val funnelChart: ZChart = chart


    /**
     * Finds the entry among the visible entries at the highlight's x. Because getHighlight always
     * sets dataIndex to 0, this is the first visible entry at that x, or null when there is none.
     */
    override fun getEntryForHighlight(highlight: Highlight): Entry? {
        val dataInfo: DataInfo = funnelChart.dataInfo
        val dataSet = funnelChart.data!!
            .getDataSetByIndex(highlight.dataSetIndex)!!

        val entries: List<Entry> = dataInfo
            .getVisibleEntriesForX(
                dataSet,
                highlight.x
            )


        return if (highlight.dataIndex < entries.size) entries[highlight.dataIndex] else null
    }

    override fun getHighlight(x: Float, y: Float): Highlight? {

        val funnelPlotOption: FunnelPlotOption =
            funnelChart.plotConfig.plotOptions[ChartType.FUNNEL] as FunnelPlotOption
        val dataMap = funnelPlotOption.funnelDataMap

        for (set in dataMap!!.keys) {
            val map = dataMap[set]!!
            val iterator = set.values!!.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next() as Entry
                val data = map[entry]
                // Entries without computed slice points have no shape to hit and are skipped.
                if (data == null || data.points.isEmpty()) {
                    continue
                }

                val hStartEnd = FunnelShapeGenerator.getStartXEndXForFunnelSlicePoint(data)
                val hTopBottom = FunnelShapeGenerator.getTopYBottomYForFunnelSlicePoint(data)

                // Tests the slice's bounding box, inclusive on every edge. Example: a slice
                // spanning x 10..90 and y 20..40 matches a touch at (50, 30), even where a
                // narrowing slice leaves that corner of its box empty.
                if (hStartEnd[0] <= x && hStartEnd[1] >= x && hTopBottom[0] <= y && hTopBottom[1] >= y) {
                    val dataSetIndex = funnelChart.data!!.getIndexOfDataSet(set)
                    val entryIndex = set.getEntryIndex(entry)

                    lastSelected = Highlight(
                        funnelChart.dataInfo.getX(entry), funnelChart.dataInfo.getY(entry),
                        xPx = x, yPx = y, dataSetIndex = dataSetIndex, dataIndex = 0,
                        axis = AxisConfig.ZAxisOrient.LEFT
                    )
                    return lastSelected
                }


            }
        }


        // Reset on a miss so a stale slice is not reported later.
        lastSelected = null
        return null
    }

    override fun getLastHighlighted(): Highlight? {
        return lastSelected;
    }

}

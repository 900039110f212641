/*
 * Turns a slice index found by PieRadarHighlighter into a Highlight for the first PIE data set.
 * The Highlight carries the entry's x and y, the touch point, the data set index and the entry's
 * position among visible entries at its x.
 */
package com.drararex.core.highlight

import com.drararex.core.configs.AxisConfig
import com.drararex.core.data.DataSet
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

class PieHighlighter(chart: ZChart?) : PieRadarHighlighter(chart!!) {
    override fun getClosestHighlight(index: Int, touchX: Float, touchY: Float): Highlight? {
        val ds = mChart.data!!.getDataSetByType(ChartType.PIE).get(0) as DataSet

        val selectedEntry = ds.getEntryForIndex(index)

        // Falls back to the first position when the entry is not among the visible ones
        val selectedEntryIndex = mChart.dataInfo.getVisibleEntriesForX(ds, selectedEntry).indexOfFirst {
            it === selectedEntry
        }.coerceAtLeast(0)
        val x = mChart.dataInfo.getX(selectedEntry)
        val y = mChart.dataInfo.getY(selectedEntry)
        return Highlight(x, y, null, touchX, touchY, 0F, mChart.data!!.getIndexOfDataSet(ds), 0, selectedEntryIndex, AxisConfig.ZAxisOrient.LEFT)
    }
}

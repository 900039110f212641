/*
 * Maps touches on a pie to slices. getHighlight rejects points outside the ring, converts the
 * touch angle to an entry index, and passes a valid index to the subclass's getClosestHighlight.
 * The result or null is kept in lastSelected.
 */
package com.drararex.core.highlight

import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.plotoption.PiePlotOptions
import com.drararex.core.shapeGenerator.PieShapeGenerator
import com.drararex.core.utils.helpers.PieHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.DataInfo
import com.drararex.core.viz.ZChart

abstract class PieRadarHighlighter(var mChart: ZChart) : IHighlighter {

    var lastSelected: Highlight? = null

    var mHighlightBuffer: List<Highlight> = ArrayList()

    override fun getEntryForHighlight(highlight: Highlight): Entry? {
        val dataInfo: DataInfo = mChart.dataInfo
        val ds = mChart.data!!.getDataSetByIndex(highlight.dataSetIndex)!!
        val entries = dataInfo.getVisibleEntriesForX(ds, highlight.x)
        // A dataIndex at or past the visible list's size, such as 3 against 3 entries, returns
        // null.
        return if (highlight.dataIndex < entries.size) {
            entries[highlight.dataIndex]
        } else null
    }

    override fun getHighlight(touchX: Float, touchY: Float): Highlight? {
        val touchDistanceToCenter = PieShapeGenerator.distanceToCenter(mChart, touchX, touchY)

        val innerRadius = PieHelper.getInnerRadius(mChart)
        val options = mChart.plotConfig.plotOptions[ChartType.PIE] as PiePlotOptions
        // With radius 200 and inner radius 80, a touch 50 from the center falls in the hole and
        // one at 250 falls outside, so both clear the selection, while 150 goes on.
        if (touchDistanceToCenter > PieHelper.getRadius(mChart) || touchDistanceToCenter < innerRadius) {
            lastSelected = null
            return null
        }
        var angle = PieShapeGenerator.getAngleForPoint(mChart, touchX, touchY)
        var index = PieShapeGenerator.getEntryIndexForAngle(mChart, angle)
        // An index below 0 or at or above the first PIE data set's entry count gives null instead
        // of a highlight.
        lastSelected = if (index < 0 || index >= (mChart.data!!.getDataSetByType(ChartType.PIE).get(0) as DataSet).entryCount) {
            null
        } else {
            getClosestHighlight(index, touchX, touchY)
        }
        return lastSelected
    }

    override fun getLastHighlighted(): Highlight? {
        return lastSelected
    }

    abstract fun getClosestHighlight(index: Int, touchX: Float, touchY: Float): Highlight?
}

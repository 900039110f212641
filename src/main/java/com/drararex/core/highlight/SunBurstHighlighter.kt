/*
 * Hit-tests sunburst arcs for touch selection. getHighlight scans the series' arc shapes for an
 * enabled arc whose radial band strictly contains the touch distance and whose shape contains the
 * point. It then builds a highlight from that arc's entry, the index of the owning data set and
 * the touch pixel. getEntryForHighlight repeats the test at the highlight's stored pixel, and
 * getClosestHighlight always returns null.
 */
package com.drararex.core.highlight

import com.drararex.core.configs.AxisConfig
import com.drararex.core.data.Entry
import com.drararex.core.shape.ArcShape
import com.drararex.core.shape.SunBurstPlotObject
import com.drararex.core.utils.helpers.PieHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

class SunBurstHighlighter(chart: ZChart?) : PieRadarHighlighter(chart!!) {

    override fun getClosestHighlight(index: Int, x: Float, y: Float): Highlight? {

       return null
    }

    /**
     * Returns the first matching arc's entry, or null when no arc matches or the sunburst plot
     * object is absent.
     */
    override fun getEntryForHighlight(highlight: Highlight): Entry? {

        if (mChart != null) {
            val xPx = highlight.xPx
            val yPx = highlight.yPx
            val distance = PieHelper.distanceToCenter(mChart, xPx, yPx)

            val sunBurstObject=mChart.plotObjects[ChartType.SUNBURST] as SunBurstPlotObject?
            val series=sunBurstObject?.sunburstSeries

            series?.shapeList?.forEach { it ->
                // hit test
                val arcShape = it as ArcShape
                if (distance > arcShape.innerArcRadius && distance < arcShape.radius && arcShape.isEnabled && arcShape.contains(xPx,yPx))
                {
                    return arcShape.data as Entry?
                }
            }
        }

        return null
    }

    override fun getHighlight(x: Float, y: Float): Highlight? {
        val distance = PieHelper.distanceToCenter(mChart, x, y)
        val sunBurstObject=mChart.plotObjects[ChartType.SUNBURST] as SunBurstPlotObject?
        val series=sunBurstObject?.sunburstSeries

        var entry:Entry?=null
        series?.shapeList?.forEach { it ->
            // hit test; the last matching arc wins
            val arcShape = it as ArcShape
            if (distance > arcShape.innerArcRadius && distance < arcShape.radius && arcShape.isEnabled && arcShape.contains(x,y))
            {
                entry=arcShape.data as Entry
            }
        }
        if(entry==null)return null

        // The owning set is found through getDataSetForChildEntry, and its position in the chart
        // data becomes the highlight's data-set index.
        val dataSet=mChart.data!!.getDataSetForChildEntry(entry!!)
        val dataIndex=mChart.data!!.getIndexOfDataSet(dataSet!!)

        // The pixel fields hold the touch point itself rather than a point on the arc, and the
        // orientation is always LEFT.
        return Highlight(mChart.dataInfo.getX(entry!!), mChart.dataInfo.getY(entry!!), null, x, y, 0f, dataIndex, 0,0, AxisConfig.ZAxisOrient.LEFT)
    }
}

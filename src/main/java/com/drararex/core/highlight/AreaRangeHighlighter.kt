/*
 * Builds and measures highlights for area-range series, where each entry has an upper value (y)
 * and a lower value (y0). buildHighlights finds the visible entry nearest an x value and collects
 * all visible entries at that x. It records them in closestEntryForSetMap under the data set index
 * and turns each one into a Highlight with pixel positions for both bounds; the Highlight's
 * dataIndex is its position in that recorded list. The two distance helpers then measure a touch
 * point against whichever bound is nearer.
 */
package com.drararex.core.highlight

import com.drararex.core.components.AxisBase
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.utils.EntryRenderInfo
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.axisIndex

open class AreaRangeHighlighter(chart: ZChart) : ChartHighlighter(chart) {
    fun buildHighlights(set: DataSet, dataSetIndex: Int, xVal: Any): List<Highlight> {
        val highlights: MutableList<Highlight> = ArrayList()
        // Sets that are not area-range give an empty list and leave closestEntryForSetMap and
        // xDistance untouched.
        if (set.chartType !== ChartType.AREA_RANGE) {
            return highlights
        }
        val yValuesByAxis =
                chart.finalYDataValues[set.axisIndex] as Map<Int, LinkedHashMap<Int, EntryRenderInfo?>?>?
                        ?: return highlights
        var entries: List<Entry> = ArrayList<Entry>()
        val closestEntryForX =
                chart.dataInfo.getVisibleEntryForX(set, xVal, null) as Entry?
        if (closestEntryForX != null) {
            val entryRange = chart.xAxis.zScale?.getRange(xVal) ?: return highlights
            val closestEntryXRange =
                    chart.xAxis.zScale?.getRange(chart.dataInfo.getX(closestEntryForX)) ?: return highlights
            // Pixel gap between the requested x and the nearest entry's x: ranges 140 and 152 give
            // 12, and xDistance drops to 12 only if it was larger, so across calls it keeps the
            // smallest gap seen.
            val xDiff = closestEntryXRange - entryRange
            if (Math.abs(xDiff) < xDistance) {
                xDistance = Math.abs(xDiff)
            }
            entries = chart.dataInfo.getVisibleEntriesForX(set, closestEntryForX)
        }
        // Stored before the render-info lookups below, so the map is updated (with an empty list
        // when no entry was near) even when one of those lookups ends the method early.
        closestEntryForSetMap[dataSetIndex] = entries
        val entryRenderInfoMapBySetIndex = yValuesByAxis[dataSetIndex] ?: return highlights
        val xEntryAxis: AxisBase = chart.xAxis ?: return highlights
        val xScale = xEntryAxis.zScale ?: return highlights
        val yEntryAxis = chart.getYAxis(set.axisIndex) ?: return highlights
        val yScale = yEntryAxis.zScale ?: return highlights
        for (j in entries.indices) {
            val entry = entries[j]
            val xValue = chart.dataInfo.getX(entry)
            var valueY = chart.dataInfo.getY(entry)
            var valueY0 = chart.dataInfo.getY0(entry)
            // When rendered values exist for this entry's index, they replace the raw bounds: to
            // becomes the upper y and from the lower y0, so the highlights follow the rendered
            // values rather than the raw data.
            if (!entryRenderInfoMapBySetIndex.isEmpty()) {
                val valueYOverwritten =
                        entryRenderInfoMapBySetIndex[set.getEntryIndex(entry)]
                valueYOverwritten?.to?.let { valueY = it }
                valueYOverwritten?.from?.let { valueY0 = it }
            }
            val xPxValue = xScale.getRange(xValue)
            val yPxValue = yScale.getRange(valueY)
            val y0PxValue = yScale.getRange(valueY0)
            // dataIndex is j, the index into the list just stored in closestEntryForSetMap, not
            // the entry's index in the data set.
            val highlight = Highlight(
                    xValue,
                    valueY,
                    valueY0,
                    xPxValue.toFloat(),
                    yPxValue.toFloat(),
                    y0PxValue.toFloat(),
                    dataSetIndex,
                    dataIndex = j,
                    axis = yEntryAxis.configs.orient
            )
            highlights.add(highlight)
        }
        return highlights
    }

    /**
     * Calculates the distance between a point(x, y) and the nearer of the points (XPx,YPx) and
     * (XPx,Y0Px) of the given highlight.
     */
    fun getDistanceBetweenTwoPoints(
            toXPxPos: Float,
            toYPxPos: Float,
            highlight: Highlight
    ): Float {
        val xToYDistance =
                Math.hypot((toXPxPos - highlight.xPx).toDouble(), (toYPxPos - highlight.yPx).toDouble())
        val xToY0Distance =
                Math.hypot((toXPxPos - highlight.xPx).toDouble(), (toYPxPos - highlight.y0Px).toDouble())
        // With the highlight at xPx 10, yPx 20, y0Px 80 and a point at (13, 24), the distances are
        // 5 and about 56.1, so 5 is returned.
        return Math.min(xToYDistance, xToY0Distance).toFloat()
    }

    /**
     * Calculates the distance between a Y Pixel pos and the nearer of the given highlight's
     * yPx and y0Px values.
     */
    fun getYDistance(
            highlight: Highlight,
            YPxPos: Float
    ): Float {
        // With yPx 20, y0Px 80 and position 70, the gaps are 50 and 10, so the result is 10.
        return Math.min(Math.abs(highlight.yPx - YPxPos), Math.abs(highlight.y0Px - YPxPos))
    }
}

/*
 * Turns a touch point on a Cartesian chart into a Highlight. getHighlight resets the shared buffer
 * and per-set entry map, then, for each highlight-enabled data set that is not empty or hidden,
 * finds the visible entry whose x-pixel is nearest the touch. It emits one highlight for every
 * visible entry that shares that x. getHighlightForX then keeps only the highlights on whichever
 * value axis lies vertically closer to the touch. From those it returns the one nearest in
 * straight-line pixel distance within the chart's maximum highlight distance, and stores it as
 * lastSelected.
 */
package com.drararex.core.highlight

import com.drararex.core.configs.AxisConfig
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.utils.EntryRenderInfo
import com.drararex.core.viz.DataInfo
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getAxisIndex
import kotlin.math.abs
import kotlin.math.hypot

open class ChartHighlighter(var chart: ZChart) : IHighlighter {
    /**
     * Collects the highlights of every data set for the current touch; the per-set search only
     * appends, so getHighlight must clear it first.
     */
    var mHighlightBuffer: MutableList<Highlight> = ArrayList()
    var lastSelected: Highlight? = null
    /**
     * Maps a data-set index to the visible entries at its matched x; filled by the per-set search
     * and cleared on each touch.
     */
    var closestEntryForSetMap: HashMap<Int, List<Entry>> = HashMap<Int, List<Entry>>()
    var xDistance: Double = Double.MAX_VALUE

    /**
     * Re-resolves the entry from the highlight's x instead of storing it: dataIndex is a position
     * among the visible entries at that x, as assigned in the per-set search. Throws if chart data
     * or the data set is missing; returns null when nothing visible sits at that x or the index is
     * past the end.
     */
    override fun getEntryForHighlight(highlight: Highlight): Entry? {
        val dataInfo: DataInfo = chart.dataInfo
        val dataSet = chart.data!!
            .getDataSetByIndex(highlight.dataSetIndex)!!

        val entries: List<Entry> = dataInfo
            .getVisibleEntriesForX(
                dataSet,
                highlight.x
            )

        if (entries.isEmpty()) {
            return null
        }

        return if (highlight.dataIndex < entries.size) entries[highlight.dataIndex] else null
    }

    override fun getHighlight(x: Float, y: Float): Highlight? {
        // Both stores must be emptied before the search, or highlights from the previous touch
        // would be appended and compete with the new ones.
        mHighlightBuffer.clear()
        closestEntryForSetMap.clear()
        lastSelected = getHighlightForX(x, y)
        return lastSelected
    }

    override fun getLastHighlighted(): Highlight? {
        return lastSelected
    }

    fun getHighlightPos(h: Highlight): Float {
        return h.yPx
    }

    /**
     * Returns the highlight closest to the touch point on the nearer axis,
     * or null if none is within the maximum highlight distance.
     *
     * @param x the x-pixel of the touch point
     * @param y the y-pixel of the touch point
     */
    fun getHighlightForX(x: Float, y: Float): Highlight? {
        val closestValues =
            getHighlightsClosestToX(x, y)

        if (closestValues == null || closestValues.isEmpty()) {
            return null
        }

        // When rotated, the value axes run along the top and bottom instead of the left and right.
        val isRotated = chart.plotConfig.isRotated

        val leftAxisMinDist: Float = getMinimumDistance(
            closestValues, y,
            if (isRotated) AxisConfig.ZAxisOrient.TOP else AxisConfig.ZAxisOrient.LEFT
        )
        val rightAxisMinDist: Float = getMinimumDistance(
            closestValues, y,
            if (isRotated) AxisConfig.ZAxisOrient.BOTTOM else AxisConfig.ZAxisOrient.RIGHT
        )

        // Picks the axis whose highlights are vertically nearest, and a tie goes to right or
        // bottom. Example: left highlights at yPx 90 and 130 with a touch at y 100 give a distance
        // of 10, while a right one at 105 gives 5, so the right axis wins.
        val axis =
            if (leftAxisMinDist < rightAxisMinDist) (if (isRotated) AxisConfig.ZAxisOrient.TOP else AxisConfig.ZAxisOrient.LEFT) else (if (isRotated) AxisConfig.ZAxisOrient.BOTTOM else AxisConfig.ZAxisOrient.RIGHT)

        return getNewClosestHighlightByPixel(
            closestValues, x, y,
            axis, chart.plotConfig.maxHighlightDistance
        )
    }

    /**
     * get the minimum distance from a touched value to the highlight values
     */
    fun getMinimumDistance(
        closestValues: MutableList<Highlight>?,
        yPos: Float, axis: AxisConfig.ZAxisOrient
    ): Float {
        // Stays at Float.MAX_VALUE when no highlight belongs to the axis, so an axis with no
        // candidates never wins the comparison.
        var distance = Float.MAX_VALUE

        var i = 0
        val len = closestValues!!.size
        while (i < len) {
            val high = closestValues[i]
            if (high.axis === axis) {
                val tempDistance = abs(getHighlightPos(high) - yPos)
                if (tempDistance < distance) {
                    distance = tempDistance
                }
            }
            i++
        }
        return distance
    }

    open fun getNewClosestHighlightByPixel(
        closestValues: MutableList<Highlight>, x: Float,
        y: Float, axis: AxisConfig.ZAxisOrient, minSelectionDist: Float
    ): Highlight? {
        var closest: Highlight? = null
        // Starting at the maximum highlight distance with a strict comparison means a candidate at
        // or beyond that distance is never chosen, so null comes back when nothing is close
        // enough.
        var distance = minSelectionDist
        var i = 0
        val len = closestValues.size

        while (i < len) {
            val high = closestValues[i]
            if (high.axis === axis) {
                val entries = closestEntryForSetMap[high.dataSetIndex]!!
                val entry = entries[high.dataIndex]
                val cDistance = getDistance(
                    x, y,
                    high.xPx,
                    high.yPx
                )

                if (cDistance < distance) {
                    closest = high
                    distance = cDistance
                }
            }
            i++
        }

        return closest
    }

    fun getDistance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        return hypot((x1 - x2).toDouble(), (y1 - y2).toDouble()).toFloat()
    }

    open fun getHighlightsClosestToX(x: Float, y: Float): MutableList<Highlight>? {
        // Returns null only when the chart has no data; otherwise it returns the buffer, which may
        // be empty.
        val chartData = chart.data
            ?: return null

        val dataSetCount = chartData.dataSetCount

        for (i in 0 until dataSetCount) {
            val dataSet = chartData.getDataSetByIndex(i)!!

            if (!dataSet.isHighlightEnabled) {
                continue
            }

            // Skipped sets still advance i, so dataSetIndex stays aligned with the chart data's
            // own indexing.
            if (!dataSet.isEmptyOrHidden()) {
                mHighlightBuffer.addAll(
                    getHighlightsClosestToX(
                        dataSet, i, x
                    )
                )
            }
        }

        return mHighlightBuffer
    }

    /**
     * Calculates the highlights for the entries closest to the given x-pixel
     * position in the given data-set.
     *
     * @param set      the data-set to search in
     * @param dataSetIndex the index of the data-set
     * @param xPixel   the x-pixel position
     */
    open fun getHighlightsClosestToX(
        set: DataSet, dataSetIndex: Int,
        xPixel: Float
    ): List<Highlight> {
        val highlights: MutableList<Highlight> = ArrayList()
        // Returns an empty list when either axis is missing.
        val xAxis = chart.xAxis ?: return highlights
        val yAxis = chart.getYAxis(getAxisIndex(set)) ?: return highlights

        val renderModelMap =
            chart.finalYDataValues[getAxisIndex(set)]!! as Map<Int, LinkedHashMap<Int, EntryRenderInfo>>

        var closestEntry: Entry? = null
        // Nearest by x-pixel only, ignoring y. The strict comparison keeps the first of several
        // equally distant entries.
        var minDist = Double.MAX_VALUE
        val iterator = set.values!!.iterator()
        while (iterator.hasNext()) {
            val e = iterator.next() as Entry
            if (!e.isVisible) {
                continue
            }
            val rDist = abs(
                xAxis.zScale!!.getRange(chart.dataInfo.getX(e)) - xPixel
            )
            if (rDist < minDist) {
                minDist = rDist
                closestEntry = e
            }
        }

        if (closestEntry != null) {
            val refX = chart.dataInfo.getX(closestEntry)

            // get all entries that are at this x-position
            val entries: List<Entry> = chart.dataInfo.getVisibleEntriesForX(set, refX)
            if (entries.isEmpty()) {
                return highlights
            }
            // This stored list is the one a highlight's dataIndex points into;
            // getNewClosestHighlightByPixel reads it back by set index.
            closestEntryForSetMap[dataSetIndex] = entries

            for (i in 0 until entries.size) {
                val e = entries[i]
                val index = set.getEnabledEntryIndex(e)
                val dataX = chart.dataInfo.getX(e)
                val dataY = chart.dataInfo.getY(e)

                // the render info is looked up but not used for the highlight
                if (renderModelMap.isNotEmpty()) {
                    if (renderModelMap[dataSetIndex]!![index] != null) {
                        renderModelMap[dataSetIndex]!![index]!!.to
                    }
                }

                // Pixel positions come from the axis scales, so the axis choice and the distance
                // test compare them directly with the touch coordinates.
                val xPx = xAxis.zScale!!.getRange(dataX).toFloat()
                val yPx = yAxis.zScale!!.getRange(dataY).toFloat()

                // dataIndex is the loop position i, not the enabled-entry index, matching how
                // getEntryForHighlight resolves it.
                highlights.add(
                    Highlight(
                        dataX, dataY, xPx = xPx, yPx = yPx, dataSetIndex = dataSetIndex, dataIndex = i,
                        axis = yAxis.configs.orient
                    )
                )
            }
        }
        return highlights
    }
}

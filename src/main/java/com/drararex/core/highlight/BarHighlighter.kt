/*
 * Finds bar, waterfall and box-plot highlights for a touch position. For each visible,
 * highlight-enabled data set it picks the visible entry whose band centre lies nearest the given x
 * pixel, using the sub-group scale when bars are grouped. It then builds a Highlight for every
 * visible entry at that x that is drawn as a BarShape and appends them to the shared highlight
 * buffer. The entries are stored in closestEntryForSetMap so that getNewClosestHighlightByPixel
 * can map a Highlight's dataSetIndex and dataIndex back to an entry and its shape, which means
 * that method must run after the lookup that filled the map.
 */
package com.drararex.core.highlight

import com.drararex.core.components.AxisBase
import com.drararex.core.configs.AxisConfig
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.plotoption.BarPlotOptions
import com.drararex.core.shape.BarShape
import com.drararex.core.utils.EntryRenderInfo
import com.drararex.core.utils.helpers.BarHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.axisIndex

class BarHighlighter(chart: ZChart, chartType: ChartType) : ChartHighlighter(chart) {
    /**
     * Chooses which BarPlotOptions entry supplies the stack flag; a set's own chart type only
     * decides whether the set is handled at all.
     */
    val chartType: ChartType

    init {
        this.chartType = chartType
    }

    /**
     * Maps an axis orientation for rotated charts: an unrotated chart keeps the input, while a
     * rotated one turns LEFT into TOP and every other value into BOTTOM.
     */
    private fun getAxisDependency(
            chart: ZChart,
            orient: AxisConfig.ZAxisOrient
    ): AxisConfig.ZAxisOrient {
        var orient: AxisConfig.ZAxisOrient = orient
        if (!chart.plotConfig.isRotated) {
        } else if (orient === AxisConfig.ZAxisOrient.LEFT) {
            orient = AxisConfig.ZAxisOrient.TOP
        } else {
            orient = AxisConfig.ZAxisOrient.BOTTOM
        }
        return orient
    }

    /**
     * Skipped sets (hidden or with highlighting disabled) add nothing; results are appended to
     * mHighlightBuffer, which is returned as is.
     */
    override fun getHighlightsClosestToX(xPos: Float, xPxPos: Float): MutableList<Highlight>? {
        val chartData = chart.data
        chartData ?: return null
        val dataSetCount = chartData.dataSetCount
        var failedDataSetCount = 0
        var dataSetIndex = 0
        while (dataSetIndex < dataSetCount) {
            // The !! throws if an index below dataSetCount has no data set.
            val dataSet = chartData.getDataSetByIndex(dataSetIndex)!!
            if (!dataSet.isVisible || !dataSet
                            .isHighlightEnabled
            ) {
                dataSetIndex++
                continue
            }
            mHighlightBuffer.addAll(
                    getHighlightsClosestToX(dataSet, dataSetIndex, failedDataSetCount++, xPos)
            )
            dataSetIndex++
        }
        return mHighlightBuffer
    }

    fun getHighlightsClosestToX(
            set: DataSet,
            dataSetIndex: Int,
            failedDataSetCount: Int,
            xPxPos: Float
    ): List<Highlight> {
        // Looked up by this highlighter's chartType and dereferenced only when a closest entry is
        // found.
        val plotOption = chart.plotConfig.plotOptions[chartType] as BarPlotOptions?
        val highlights: MutableList<Highlight> = ArrayList<Highlight>()
        if (!isChartTypeSupported(set.chartType)) {
            return highlights
        }
        val yValuesByAxis =
                chart.finalYDataValues[set.axisIndex] as Map<Int, LinkedHashMap<Int, EntryRenderInfo>>
        // The strict comparison below keeps the earliest entry when two bands are equally near.
        var closest = Double.MAX_VALUE
        var found: Entry? = null
        val entryIterator = set.values!!.iterator()
        while (entryIterator.hasNext()) {
            val entry = entryIterator.next()
            if (!entry.isVisible) {
                continue
            }
            val currentDiff: Double

            val entryXValue = chart.dataInfo.getX(entry)
            val xEntryAxis: AxisBase = chart.xAxis!!
            val xScale = xEntryAxis.zScale
            val startOfBand = xScale!!.getBandStart(entryXValue)
            // For grouped bars the centre is band start + sub-group start + half the sub-group
            // width, e.g. 100 + 12 + 10/2 = 117; for single bars it is band start + half the band
            // width, e.g. 100 + 40/2 = 120, so a touch at 130 is 10 away.
            currentDiff = if (chart.data!!.currentBarGroup.size > 1) {
                val groupNo: Int = set.groupNo
                val startOfBandForGroup = chart.barSubGroupScale!!.getBandStart(groupNo).toDouble()
                val bandWidth = chart.barSubGroupScale!!.getBandwidth()
                (startOfBandForGroup + bandWidth / 2.0 + startOfBand) - xPxPos
            } else {
                val bandWidth = chart.xAxis!!.zScale!!.getBandwidth()
                (startOfBand + bandWidth / 2) - xPxPos
            }
            if (Math.abs(currentDiff) < closest) {
                closest = Math.abs(currentDiff)
                found = entry
            }
        }
        if (found != null) {
            val x = chart.dataInfo.getX(found)
            val entries = chart.dataInfo.getVisibleEntriesForX(set, x)
            // No visible entries at that x means no highlights and nothing stored for this set.
            if (entries.isEmpty()) {
                return highlights
            }
            // The indices of this list become each Highlight's dataIndex, which
            // getNewClosestHighlightByPixel relies on.
            closestEntryForSetMap.put(dataSetIndex, entries)
            for (j in entries.indices) {
                val entry = entries[j]
                val entryIndex = set.getEnabledEntryIndex(entry)
                val entryXValue = chart.dataInfo.getX(entry)
                var valueY = chart.dataInfo.getY(entry)
                // For stacked bars with rendered values, the pixel y comes from the stacked top
                // (to) instead of the raw y; the Highlight's own y value below stays the raw
                // value.
                if (plotOption!!.isStack &&
                        !yValuesByAxis.isEmpty() &&
                        yValuesByAxis.get(dataSetIndex)!!.get(entryIndex) != null
                ) {
                    valueY = yValuesByAxis.get(dataSetIndex)!!.get(entryIndex)!!.to
                }

                val xEntryAxis: AxisBase = chart.xAxis!!


                val xScale = xEntryAxis.zScale

                val startOfBand = xScale!!.getBandStart(entryXValue)

                val yEntryAxis = chart.getYAxis(set.axisIndex)
                val yScale = yEntryAxis!!.zScale

                val pixel = yScale!!.getRange(valueY)

                // Uses the same band-centre rule as the search loop above, so xPx is the centre of
                // the bar's slot.
                val xPx: Double = if (chart.data!!.currentBarGroup.size > 1) {
                    val groupNo: Int = set.groupNo
                    val startOfBandForGroup = chart.barSubGroupScale!!.getBandStart(groupNo).toDouble()
                    val bandWidth = chart.barSubGroupScale!!.getBandwidth()
                    startOfBandForGroup + bandWidth / 2.0 + startOfBand
                } else {
                    val bandWidth = chart.xAxis!!.zScale!!.getBandwidth()
                    (startOfBand + bandWidth / 2)
                }

                val xVal = chart.dataInfo.getX(entry)
                val yVal = chart.dataInfo.getY(entry)

                var shape = chart.getShapeForObject(entry)

                // Entries without a BarShape get no highlight but stay in the stored list, so
                // dataIndex still matches their position.
                if (shape is BarShape) {
                    val yEntryAxis = chart.getYAxis(set.axisIndex)
                    val orient = yEntryAxis!!.configs.orient
                    val bestIndex = j

                    val highlight = Highlight(
                            xVal,
                            yVal,
                            xPx = xPx.toFloat(),
                            yPx = pixel.toFloat(),
                            dataSetIndex = dataSetIndex,
                            dataIndex = bestIndex,
                            axis = orient
                    )

                    highlights.add(highlight)
                }
            }
        }
        return highlights
    }

    /**
     * Makes two passes over the highlights on the requested axis. The first returns the first
     * highlight whose bar contains the point, taking rotation into account. Only if none does, the
     * second returns the highlight whose (xPx, yPx) is nearest and strictly closer than
     * minSelectionDistance, or null.
     */
    override fun getNewClosestHighlightByPixel(
            closestValues: MutableList<Highlight>,
            x: Float,
            y: Float,
            axis: AxisConfig.ZAxisOrient,
            minSelectionDistance: Float
    ): Highlight? {
        var closest: Highlight? = null
        var distance = minSelectionDistance
        for (i in closestValues.indices) {
            val high = closestValues[i]
            if (high.axis === axis) {
                // Needs closestEntryForSetMap to hold the list stored for this dataSetIndex by the
                // preceding lookup.
                val detail: MutableList<Entry?> =
                        closestEntryForSetMap[high.dataSetIndex] as MutableList<Entry?>
                val entry = detail[high.dataIndex]
                val shape = chart.getShapeForObject(entry)
                if (shape is BarShape &&
                        BarHelper.contains(shape, chart.plotConfig.isRotated, x, y)
                ) {
                    return high
                }
            }
        }

        for (i in closestValues.indices) {
            val high = closestValues[i]
            if (high.axis === axis) {
                val detail: MutableList<Entry?> =
                        closestEntryForSetMap[high.dataSetIndex] as MutableList<Entry?>
                val entry = detail[high.dataIndex]
                val cDistance = getDistance(x, y, high.xPx, high.yPx)
                // With minSelectionDistance 30, highlights 25 and 18 pixels away leave the
                // 18-pixel one, and one exactly 30 away is never picked.
                if (cDistance < distance) {
                    closest = high
                    distance = cDistance
                }
            }
        }
        return closest
    }

    fun isChartTypeSupported(type: ChartType?): Boolean {
        // null and every other type are rejected.
        return type === ChartType.BAR || type === ChartType.WATERFALL || type === ChartType.BOXPLOT
    }
}

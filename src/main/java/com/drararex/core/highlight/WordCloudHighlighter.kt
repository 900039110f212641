/*
 * Turns a touch point on a word-cloud chart into a `Highlight`, and turns a `Highlight` back into
 * its data entry. `getHighlight` scans the enabled text shapes of the word-cloud series and keeps
 * the smallest one that contains the point. It builds the `Highlight` from that shape's entry and
 * stores it in `lastSelected` for `getLastHighlighted`. `getEntryForHighlight` works the other
 * way, looking up entries by data set index and x value.
 */
package com.drararex.core.highlight

import com.drararex.core.configs.AxisConfig
import com.drararex.core.data.Entry
import com.drararex.core.shape.IShape
import com.drararex.core.shape.PlotSeries
import com.drararex.core.shape.TextShape
import com.drararex.core.shape.WordCloudPlotObject
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

class WordCloudHighlighter(var chart: ZChart) : IHighlighter {

    var lastSelected: Highlight? = null

    override fun getEntryForHighlight(highlight: Highlight): Entry? {
        val set = chart.data?.getDataSetByIndex(highlight.dataSetIndex)
        return set?.let {
            val entries = chart.dataInfo.getEntriesForX(it, highlight.x)
            // Yields null when the data set is missing, no entries match the x value, or
            // `dataIndex` is past the end.
            if (entries != null && highlight.dataIndex < entries.size) {
                entries[highlight.dataIndex]
            } else {
                null
            }
        }
    }

    override fun getHighlight(x: Float, y: Float): Highlight? {
        // Cleared first so that a touch which hits no word also clears the previous selection.
        lastSelected = null
        var result: Highlight? = null
        val wordCloudPlot = chart.plotObjects[ChartType.WORD_CLOUD] as? WordCloudPlotObject
        wordCloudPlot ?: return null
        val series: PlotSeries? = wordCloudPlot.wordCloudSeries
        series?.shapeList?.let {
            // The smallest word containing the point wins
            var smallestArea: Double = Double.MAX_VALUE
            for (shape: IShape in it) {
                if (shape.isEnabled) {
                    // Every enabled shape in this series is cast to `TextShape`, so any other
                    // shape type throws here.
                    val textShape = (shape as TextShape)
                    if (textShape.contains(x, y)) {
                        val rectBound = textShape.bound
                        // Strict less-than means that of two words with equal areas, the earlier
                        // one stays. Example: bounds of 10x20 (200) and then 5x30 (150) both
                        // contain the point, so the second word wins.
                        if (rectBound.height() * rectBound.width() < smallestArea) {
                            smallestArea = (rectBound.height() * rectBound.width()).toDouble()
                            val entry = textShape.data as Entry
                            chart.data?.getDataSetForEntry(entry)?.let { dataset ->
                                result = Highlight(
                                    chart.dataInfo.getX(entry),
                                    chart.dataInfo.getY(entry),
                                    null,
                                    textShape.x,
                                    textShape.y,
                                    0F,
                                    chart.data!!.getIndexOfDataSet(dataset),
                                    0,
                                    0,
                                    AxisConfig.ZAxisOrient.LEFT
                                )
                            }
                        }
                    }
                }
            }
            // Set only when a word-cloud series with shapes exists; otherwise `lastSelected` stays
            // null from the reset above.
            lastSelected = result
        }
        return result
    }

    override fun getLastHighlighted(): Highlight? = lastSelected
}

/*
 * Handles taps on a sunburst either as a drill-out step or as a slice-and-select toggle. When
 * drillEntry holds an entry, the tap only drills out one level: the entry is replaced by its
 * parent and SunBurstHelper animates the drill-out. Otherwise the tapped arc's entry goes to
 * SunBurstHelper.sliceInOutDataSet and the entries from the root to the tapped one are selected.
 * Tapping an already selected entry or empty space instead passes null and clears the selection.
 */
package com.drararex.core.handler.sunburst

import com.drararex.core.data.ChartData
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.handler.ChartEventHandler
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.shape.ArcShape
import com.drararex.core.shape.IShape
import com.drararex.core.shape.SunBurstPlotObject
import com.drararex.core.utils.helpers.SunBurstHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

class SunburstSliceOutTapHandler : ChartEventHandler {
    /**
     * Holds at most one entry; while it is non-empty, execute drills out instead of slicing.
     */
    var drillEntry: MutableList<Entry> = mutableListOf()

    /**
     * Follows every index of the path except the last, so it lands on the parent: path [2, 0, 1]
     * gives dataSet entry 2, then its child 0. A one-index path or no path gives null.
     */
    private fun getParentEntry(chart: ZChart, entry: Entry, dataSet: DataSet): Entry? {
        var currEntry: Entry? = null
        val drillToEntryIndices = chart.sunBurstDataWrapper?.getIndexPathListForEntry(entry)
        if (drillToEntryIndices != null && drillToEntryIndices.size > 1) {
            for (i in 0 until drillToEntryIndices.size - 1) {
                currEntry = getEntryFromIndexArray(currEntry, drillToEntryIndices[i] as Int, dataSet)
            }
        }
        return currEntry
    }

    override fun execute(shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {
        if (drillEntry.isNotEmpty()) {
            val entry = drillEntry.first() // Always only single entry
            val chartData: ChartData = chart.data!!

            val lastDataSet = chartData.getDataSetForChildEntry(entry)!!
            val parentEntry = getParentEntry(chart, entry, lastDataSet)
            // With no parent the list stays empty, so the next tap slices instead of drilling out.
            drillEntry.clear()
            if (parentEntry != null) {
                drillEntry.add(parentEntry)
            }
            SunBurstHelper.doSunBurstDataSetDrillOutAnimation(chart, parentEntry, lastDataSet, 1.0)
            return
        }

        var sliceEntry: Entry? = null
        if (shape != null) {
            val entry = (shape as ArcShape).data as Entry
            sliceEntry = entry

            val lastSelectedEntries = chart.lastSelectedEntries
            // A tapped entry that is already selected slices nothing
            if (lastSelectedEntries != null && lastSelectedEntries.isNotEmpty()) {
                if (chart.lastSelectedEntries!!.contains(entry)) {
                    sliceEntry = null
                }
            }
        }
        val plotObject = (chart.plotObjects[ChartType.SUNBURST] as SunBurstPlotObject?)!!

        val arcShapes = plotObject.sunburstSeries.shapeList

        // Rebuilt from the series on every tap, so it matches the shapes currently drawn.
        val arcShapeMap = mutableMapOf<Entry, ArcShape>()
        for (shape in arcShapes) {
            val arcShape = shape as ArcShape
            val dataEntry = arcShape.data as Entry
            arcShapeMap[dataEntry] = arcShape
        }
        SunBurstHelper.sliceInOutDataSet(sliceEntry, chart, arcShapeMap)

        if (shape != null) {
            val arcShape = shape as ArcShape
            val dataEntry = arcShape.data as Entry

            val drillToEntryIndices = chart.sunBurstDataWrapper?.getIndexPathListForEntry(dataEntry)
            if (drillToEntryIndices != null) {
                val drillToEntries = mutableListOf<Entry>()
                val chartData: ChartData = chart.data!!

                val lastDataSet = chartData.getDataSetForChildEntry(dataEntry)!!
                println("Entry  ${chart.dataInfo.getX(dataEntry)}")

                if (chart.lastSelectedEntries != null) {
                    val lastSelectedEntries = chart.lastSelectedEntries!!
                    // Tapping a selected entry turns the selection off; sliceInOutDataSet above
                    // has already received null for this case.
                    if (lastSelectedEntries.contains(arcShape.data)) {
                        chart.selectEntryAndHighlight(null)
                        return
                    }
                }
                // Same path walk as getParentEntry but through the last index, giving the entries
                // from root to tapped entry for highlighting.
                val firstEntry: Entry = lastDataSet.getEntryForIndex(drillToEntryIndices[0] as Int)!!
                drillToEntries.add(firstEntry)

                var currentEntry: Entry = firstEntry
                for (i in 1 until drillToEntryIndices.size) {
                    val nextLevel = drillToEntryIndices[i] as Int
                    val newEntry = getEntryFromIndexArray(currentEntry, nextLevel)
                    currentEntry = newEntry

                    drillToEntries.add(newEntry)
                }
                chart.selectEntryAndHighlight(drillToEntries)
            }
        } else {
            chart.selectEntryAndHighlight(null)
        }
    }

    fun getEntryFromIndexArray(currentEntry: Entry, i: Int): Entry {
        return currentEntry.childEntries[i]
    }

    /**
     * A null current entry means the walk is at the top level, so the index selects from the data
     * set.
     */
    private fun getEntryFromIndexArray(currentEntry: Entry?, i: Int, dataSet: DataSet): Entry? {
        if (currentEntry == null) {
            return dataSet.getEntryForIndex(i)
        } else {
            return currentEntry.childEntries[i]
        }
    }
}

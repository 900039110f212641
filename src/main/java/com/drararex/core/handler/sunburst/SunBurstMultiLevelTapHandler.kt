/*
 * Handles a tap on a sunburst arc by selecting the tapped entry together with every entry above
 * it, and clears the selection when the tapped entry is already selected. The chart's wrapper
 * gives an index path for the entry. The first index picks an entry from the entry's data set, and
 * each later index picks a child of the entry found before it.
 */
package com.drararex.core.handler.sunburst

import com.drararex.core.data.Entry
import com.drararex.core.handler.ChartEventHandler
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.shape.ArcShape
import com.drararex.core.shape.IShape
import com.drararex.core.viz.ZChart

class SunBurstMultiLevelTapHandler : ChartEventHandler {

    override fun execute(shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {
        if (shape != null) {
            val arcShape = shape as ArcShape
            val entry = arcShape.data as Entry
            val sunBurstDataWrapper = chart.sunBurstDataWrapper
            // When the wrapper has no path for this entry, the tap is ignored.
            val indexPathArray = sunBurstDataWrapper?.getIndexPathListForEntry(entry)
            if (indexPathArray != null) {
                val hierarchyList = mutableListOf<Entry>()
                var dataSetEntry = chart.data!!.getDataSetForChildEntry(entry)!!
                // Tapping an entry that is already selected clears the selection
                if (chart.lastSelectedEntries != null && chart.lastSelectedEntries!!.contains(arcShape.data)) {
                    chart.selectEntryAndHighlight(null)
                    return
                }
                // Walk the index path from the root entry down to the tapped one
                var fetchedEntry = dataSetEntry.getEntryForIndex(indexPathArray[0])!!
                hierarchyList.add(fetchedEntry)
                for (i in 1 until indexPathArray.size) {
                    fetchedEntry = getEntryFromIndexArray(fetchedEntry, indexPathArray[i])
                    hierarchyList.add(fetchedEntry)
                }

                chart.selectEntryAndHighlight(hierarchyList)
            }
        }
    }

    /**
     * Indexes straight into childEntries, so an index out of range throws instead of returning
     * null.
     */
    private fun getEntryFromIndexArray(entry: Entry, index: Int): Entry {
        return entry.childEntries[index] as Entry
    }
}

/*
 * Toggles selection of a single sunburst entry on tap. A tapped arc whose entry is not in the last
 * selection becomes the only selected entry, and a tapped arc whose entry is in it clears the
 * selection. The chart passed in is stored before the selection is read, so the check always uses
 * the current chart.
 */
package com.drararex.core.handler.sunburst

import com.drararex.core.data.Entry
import com.drararex.core.handler.ChartEventHandler
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.shape.ArcShape
import com.drararex.core.shape.IShape
import com.drararex.core.viz.ZChart

class SunBurstTapHandler : ChartEventHandler {

    /**
     * Holds the chart from the latest call, and it is replaced whenever a different chart arrives.
     */
    private var sunBurstChart: ZChart? = null

    override fun execute(shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {
        var arcShape: ArcShape? = null
        if (shape != null) {
            arcShape = shape as ArcShape

            if (sunBurstChart == null || chart != sunBurstChart) {
                sunBurstChart = chart
            }

            // With nothing selected yet, the tapped entry starts a new selection that holds only
            // itself.
            if (sunBurstChart!!.lastSelectedEntries == null) {
                val entry = arcShape.data as Entry
                val entries = mutableListOf<Entry>()
                entries.add(entry)
                chart.selectEntryAndHighlight(entries)
                return
            }

            // Tapping an entry that is already selected clears the selection
            if (sunBurstChart!!.lastSelectedEntries!!.contains(arcShape.data)) {
                chart.selectEntryAndHighlight(null)
                return
            }
            // The tapped entry is not in the existing selection, so that selection is replaced by
            // this one entry rather than added to.
            val entry = arcShape.data as Entry
            val entries = mutableListOf<Entry>()
            entries.add(entry)
            chart.selectEntryAndHighlight(entries)
        }
    }
}

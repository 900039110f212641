/*
 * Toggles the selection of a heat map cell on tap. The tapped shape's entry is selected as a
 * one-element list, but if that list equals the chart's last selection, the selection is cleared
 * instead.
 */
package com.drararex.core.handler.heatmap

import com.drararex.core.data.Entry
import com.drararex.core.handler.ChartEventHandler
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.IShape
import com.drararex.core.viz.ZChart

class HeatMapTapHandler : ChartEventHandler {

    override fun execute(shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {
        if (shape != null) {
            val entries: MutableList<Entry> = ArrayList()
            // The shape must be an AbstractShape whose data is an Entry; a null shape is ignored.
            val entry : Entry = (shape as AbstractShape).data as Entry
            entries.add(entry)
            // Tapping the already selected entry clears the selection
            if (chart.lastSelectedEntries != null) {
                if (chart.lastSelectedEntries!! == entries) {
                    chart.selectEntryAndHighlight(null)
                    return
                }
            }
            chart.selectEntryAndHighlight(entries)
        }
    }
}

/*
 * Toggles the selection of a map region on tap. The tapped shape's entry is wrapped in a
 * one-element list and selected, unless that list equals the chart's last selection, in which case
 * the selection is cleared and the pre-render callback is rerun over the plot objects.
 */
package com.drararex.core.handler.geoMap

import com.drararex.core.data.Entry
import com.drararex.core.handler.ChartEventHandler
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.shape.DataPathShape
import com.drararex.core.shape.IShape
import com.drararex.core.viz.ZChart

class GeoMapTapHandler : ChartEventHandler {

    override fun execute(shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {
        if (shape != null) {
            // A null shape is ignored. Any other shape must be a DataPathShape whose data is an
            // Entry, or the casts throw.
            val entry : Entry = (shape as DataPathShape).data as Entry
            val entries: MutableList<Entry> = ArrayList()
            entries.add(entry)
            if (chart.lastSelectedEntries == null) {
                chart.selectEntryAndHighlight(entries)
            } else {
                // Tapping the already selected entry clears the selection
                if (chart.lastSelectedEntries!! == entries) {
                    chart.selectEntryAndHighlight(null)
                    if (chart.plotConfig.preRenderCallBack != null) {
                        chart.plotConfig.preRenderCallBack!!.onShapesPrepared(chart, chart.plotObjects)
                    }
                } else {
                    chart.selectEntryAndHighlight(entries)
                }
            }
            chart.invalidate()
        }

    }
}

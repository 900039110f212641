/*
 * Selects and highlights the entry of a tapped funnel segment.
 */
package com.drararex.core.handler.funnel

import com.drararex.core.data.Entry
import com.drararex.core.handler.ChartEventHandler
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.shape.DataPathShape
import com.drararex.core.shape.IShape
import com.drararex.core.viz.ZChart

class FunnelTapHandler : ChartEventHandler {

    override fun execute(shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {
        // A tap that hits no shape does nothing.
        if (shape == null)
            return

        // The shape must be a DataPathShape whose data is an Entry.
        val entry = (shape as DataPathShape).data as Entry

        val isNew = chart.selectEntryAndHighlight(
            arrayListOf(
                entry
            )
        )
    }
}

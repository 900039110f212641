/*
 * Toggles the selection on a packed-bubble chart when it is tapped. Tapping a marker selects its
 * Entry as a one-element list. Tapping the same Entry again clears the selection. Tapping empty
 * space clears any current selection. Each change of selection is followed by invalidate.
 */
package com.drararex.core.handler.PackedBubble

import com.drararex.core.data.Entry
import com.drararex.core.handler.ChartEventHandler
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.shape.IShape
import com.drararex.core.shape.MarkerShape
import com.drararex.core.viz.ZChart

class PackedBubbleTapHandler:ChartEventHandler {
    override fun execute(shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {

        if (shape != null) {
            /* Basic Highlight Content by tap*/
            chart.highlightShapes.clear()
            // The casts expect a MarkerShape whose data is an Entry; any other shape or data type
            // throws ClassCastException.
            val selected_data  = (shape as MarkerShape).data as Entry
            var list : MutableList<Entry> = arrayListOf(selected_data)

            if(chart.lastSelectedEntries != null) {
                // This is list equality, so a new one-element list matches when it holds an Entry
                // equal to the stored one.
                if(chart.lastSelectedEntries == list) {
                    // Selected Content Once Again
                    chart.selectEntryAndHighlight(null)
                    chart.invalidate()
                }
                else
                {
                    // Selected Current Now
                    chart.selectEntryAndHighlight(list)
                    chart.invalidate()
                }
            }
            else {
                chart.selectEntryAndHighlight(list)
                chart.invalidate()
            }
            chart.invalidate()
        }
        else
        {
            if(chart.lastSelectedEntries != null) {
                chart.selectEntryAndHighlight(null)
                chart.invalidate()
            }
        }
    }
}

/*
 * Drives slice selection on a pie chart through a long-press gesture. selectedShape remembers the
 * arc under the finger between events, so selection changes only when the finger crosses onto
 * another slice, and END drops both the arc and the selection.
 */
package com.drararex.core.handler.pie

import com.drararex.core.data.Entry
import com.drararex.core.handler.ChartEventHandler
import com.drararex.core.listener.GestureState
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.shape.ArcShape
import com.drararex.core.shape.IShape
import com.drararex.core.viz.ZChart

open class PieLongPressHandler : ChartEventHandler {
    private var selectedShape: ArcShape? = null


    override fun execute(shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {
        // Anything other than an arc, null included, is ignored for every gesture state.
        val cast = (shape as? ArcShape) ?: return
        when (recognizer?.state) {
            GestureState.BEGIN -> {
                val entries = chart.lastSelectedEntries
                selectedShape = cast
                // Selects when nothing was selected, or when this slice is not the first selected
                // entry; an empty non-null list leaves the selection as it is.
                if (entries == null) {
                    chart.selectEntryAndHighlight(arrayListOf(cast.data as Entry))
                } else if (entries.isNotEmpty() && cast.data != entries[0]) {
                    chart.selectEntryAndHighlight(arrayListOf(cast.data as Entry))
                }
            }
            GestureState.UPDATE -> {
                // Comparing data avoids re-highlighting while the finger stays on the same slice.
                if (selectedShape?.data != cast.data) {
                    selectedShape = cast
                    chart.selectEntryAndHighlight(arrayListOf(cast.data as Entry))
                }
            }
            GestureState.END -> {
                selectedShape = null
                chart.selectEntryAndHighlight(null)
            }
            null -> {}
        }
    }

}

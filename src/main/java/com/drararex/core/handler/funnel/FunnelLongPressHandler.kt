/*
 * Highlights funnel shapes through FunnelHelper during a long press, at its begin, its updates and
 * its end. Updates are skipped while the pressed shape's entry is still the first of the chart's
 * last selected entries, so holding on one shape does not re-highlight it on every move.
 */
package com.drararex.core.handler.funnel

import com.drararex.core.data.Entry
import com.drararex.core.handler.ChartEventHandler
import com.drararex.core.listener.GestureState
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.IShape
import com.drararex.core.utils.helpers.FunnelHelper
import com.drararex.core.viz.ZChart

class FunnelLongPressHandler : ChartEventHandler {

    /**
     * Compares by identity (===) with the first selected entry; a null shape, or a null or empty
     * list, gives false.
     */
    private fun isLastSelectedShape(shape: IShape?, chart: ZChart): Boolean {
        if (shape != null) {
            val data = (shape as AbstractShape).data as Entry
            val lastSelectedEntries = chart.lastSelectedEntries
            if (lastSelectedEntries != null && lastSelectedEntries.size > 0 &&
                lastSelectedEntries.get(0) === data) {
                return true
            }
        }
        return false
    }

    override fun execute(shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {
        when (recognizer?.state) {
            GestureState.BEGIN -> FunnelHelper.highlightShape(shape, chart)
            GestureState.UPDATE -> {
                if (isLastSelectedShape(shape, chart)) {
                    return
                } else {
                    FunnelHelper.highlightShape(shape, chart)
                }
            }
            GestureState.END -> FunnelHelper.highlightShape(shape, chart)
            else -> {}
        }
    }
}

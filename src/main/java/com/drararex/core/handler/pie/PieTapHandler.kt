package com.drararex.core.handler.pie

import com.drararex.core.data.Entry
import com.drararex.core.handler.ChartEventHandler
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.shape.ArcShape
import com.drararex.core.shape.IShape
import com.drararex.core.utils.Logger
import com.drararex.core.viz.ZChart

/**
 * This handler class is useful for handle tap event...for PIE shapes.
 */
open class PieTapHandler : ChartEventHandler {
    private var pieChart: ZChart? = null;
    private var previous: ArcShape? = null;

    override fun execute(shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {
        val prevChart = pieChart;
        if (prevChart == null || prevChart != chart) {
            pieChart = chart;
        }
        //when shape is tapped...
        shape?.let {
            // The first tap selects a slice, tapping it again clears the selection, and tapping
            // another slice moves the selection.
            if (previous == null) {
                //current is being set as previous..
                //get the current.
                Logger.debug("Shape ", (it as ArcShape).data.toString());
                previous = it;

                chart.selectEntryAndHighlight(arrayListOf(it.data as Entry));
            } else if (previous == it) {
                //both previous and current same...so unhighlight it.
                previous = null;
                chart.selectEntryAndHighlight(null);
            } else {
                previous = it as ArcShape;
                Logger.debug("Shape ", it.data.toString());
                chart.selectEntryAndHighlight(arrayListOf(it.data as Entry));
            }
        } ?: run {
            // A tap on empty space clears the selection, only when one exists.
            if (previous != null) {
                previous = null;
                chart.selectEntryAndHighlight(null);
            }
        }
    }
}

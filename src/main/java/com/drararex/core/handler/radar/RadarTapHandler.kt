package com.drararex.core.handler.radar

import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.plotoption.RadarPlotOptions
import com.drararex.core.handler.ChartEventHandler
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.shape.DataPathShape
import com.drararex.core.shape.IShape
import com.drararex.core.shape.TextShape
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

/**
 * Tap handler for radar charts. It toggles a highlight either on every point sharing the tapped x
 * or on the whole tapped dataset, depending on isPointHighlight.
 */
class RadarTapHandler : ChartEventHandler {

    /**
     * [isPointHighlight] = true if and only if it should highlight all the responding points
     * across the datasets on common x
     * if it is false and dataset shape is touched
     * then it should only highlight corresponding
     * dataset in given shape and other shapes for that x
     *
     * In case of radar interaction applied only dataset around touched
     * shape should get highlighted, and rest all should have alpha set to
     * non highlighted state
     */
    var isPointHighlight = true
    override fun execute(shape: IShape?, chart: ZChart, eventRecognizer: EventRecognizer?) {
        shape?.run {
            // a recognizer is required once a shape was tapped
            eventRecognizer as EventRecognizer
            // A tapped shape is assumed to be a DataPathShape holding a DataSet; any other shape
            // fails this cast.
            val set = (this as DataPathShape).data as DataSet
            val highlighter = chart.highlighter
            if (highlighter != null) {
                val lastHighlighted = highlighter.getLastHighlighted()
                if (lastHighlighted != null) {
                    val x = lastHighlighted.x
                    val y = lastHighlighted.y
                    // The position comes from the highlighter's last highlight, not from the
                    // recognizer. With no visible entry at that x and y, nothing changes and no
                    // redraw happens.
                    val entry = chart.dataInfo.getVisibleEntryForX(set, x, y)
                    entry?.let { touchedEntry ->
                        val selectedEntries: MutableList<Entry> = ArrayList()
                        selectedEntries.addAll(chart.dataInfo.getVisibleEntriesForX(set, touchedEntry))

                        if (isPointHighlight) {
                            //remove currently touched group highlight
                            chart.lastSelectedDataSet?.run { chart.updateLastSelectedDataSet(null) }
                            //following code for highlighting lost viz of points highlighted after chart refresh
                            if (chart.lastSelectedEntries != null && chart.lastSelectedEntries == selectedEntries) {
                                chart.selectEntryAndHighlight(null)
                            } else chart.selectEntryAndHighlight(selectedEntries)

                        } else { //highlight only entire dataSet shape
                            val radarPlotOptions = chart.plotConfig.plotOptions[ChartType.RADAR] as RadarPlotOptions
                            val enabledStack = radarPlotOptions.isStack
                            //remove currently touched point group highlight
                            chart.lastSelectedEntries?.run { chart.updateLastSelectedEntry(null) }
                            //following code for highlighting lost viz of points highlighted after chart refresh
                            chart.lastSelectedDataSet?.run {
                                // Tapping the already selected dataset deselects it. Otherwise the
                                // tapped dataset replaces the previous one.
                                if (chart.lastSelectedDataSet!! == set) chart.selectDataSetAndHighlight(null) else
                                    chart.selectDataSetAndHighlight(set)
                            } ?: kotlin.run { chart.selectDataSetAndHighlight(set) }

                        }
                        chart.invalidate()
                    }
                }
            }
        }
    }

    fun highlightTickLabel(chart: ZChart, entries: MutableList<Entry>) {

      val radarXAxisObject = chart.axisObjectGroup.axesList!![1]
        val radarXAxisLabel = radarXAxisObject.tickLabelShapes!![0] as TextShape
    }

}

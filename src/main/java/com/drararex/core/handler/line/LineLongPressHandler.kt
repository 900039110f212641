/*
 * On a long press, highlights every visible line and area entry sharing the x of the highlighted
 * entry, follows that selection as the press moves, and clears it on release. BEGIN reuses the
 * chart's last selected entries when present, otherwise it builds the set from the highlight.
 * UPDATE rebuilds the set only while the chart already holds a selection, and re-highlights only
 * when it changed.
 */
package com.drararex.core.handler.line

import com.drararex.core.data.Entry
import com.drararex.core.handler.ChartEventHandler
import com.drararex.core.listener.GestureState
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.recognizer.LongPressEventRecognizer
import com.drararex.core.shape.DataPathShape
import com.drararex.core.shape.IShape
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

class LineLongPressHandler : ChartEventHandler {

    /**
     * Entries passed to selectEntryAndHighlight; BEGIN appends to this list when reusing the
     * chart's selection, and END clears it.
     */
    var selectedEntries: MutableList<Entry> = mutableListOf()
    var selectedShape: DataPathShape? = null

    /**
     * Gathers from LINE data sets first, then AREA; hidden data sets contribute nothing.
     */
    private fun getEntriesForSelectedXValue(chart: ZChart, selectedXValue: Entry): ArrayList<Entry> {
        val entriesInX = ArrayList<Entry>()
        for (dataSet in chart.data!!.getDataSetByType(ChartType.LINE)) {
            if (dataSet.isVisible) {
                entriesInX.addAll(chart.dataInfo.getVisibleEntriesForX(dataSet, selectedXValue))
            }
        }

        for (dataSet in chart.data!!.getDataSetByType(ChartType.AREA)) {
            if (dataSet.isVisible) {
                entriesInX.addAll(chart.dataInfo.getVisibleEntriesForX(dataSet, selectedXValue))
            }
        }
        return entriesInX
    }

    /**
     * Returns null when the highlighter has no last highlight.
     */
    private fun getSelectedEntryInShape(chart: ZChart, recognizer: LongPressEventRecognizer): Entry? {
        val lastHighlighted = chart.highlighter.getLastHighlighted() ?: return null
        return chart.highlighter.getEntryForHighlight(lastHighlighted)
    }

    override fun execute(shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {
        // Every state but END is ignored when no shape is given.
        if (shape != null || (recognizer as? LongPressEventRecognizer)?.state == GestureState.END) {
            // This cast throws if the recognizer is not a LongPressEventRecognizer.
            val localRecognizer = recognizer as LongPressEventRecognizer
            when (localRecognizer.state) {
                GestureState.BEGIN -> {
                    if (chart.lastSelectedEntries != null) {
                        val lastSelectedEntry = chart.lastSelectedEntries!!
                        selectedEntries.addAll(lastSelectedEntry)
                    } else {
                        // Without a previous selection, shape must be a DataPathShape; if no entry
                        // is highlighted, BEGIN returns without highlighting or redrawing.
                        this.selectedShape = shape as DataPathShape
                        val selectedEntry = getSelectedEntryInShape(chart, localRecognizer)
                                ?: return
                        selectedEntries = getEntriesForSelectedXValue(chart, selectedEntry)
                    }
                    chart.selectEntryAndHighlight(selectedEntries)
                    chart.invalidate()
                }

                GestureState.UPDATE -> {
                    if (chart.lastSelectedEntries != null) {
                        this.selectedShape = shape as DataPathShape
                        val selectedEntry = getSelectedEntryInShape(chart, localRecognizer)
                        if (selectedEntry != null) {
                            selectedEntries = getEntriesForSelectedXValue(chart, selectedEntry)
                            // List equality avoids re-highlighting and redrawing while the press
                            // stays on the same x.
                            if (chart.lastSelectedEntries != selectedEntries) {
                                chart.selectEntryAndHighlight(selectedEntries)
                                chart.invalidate()
                            }
                        }
                    }
                }

                GestureState.END -> {
                    // Passing null clears the chart's selection and highlight.
                    chart.selectEntryAndHighlight(null)
                    chart.invalidate()
                    selectedEntries.clear()
                    this.selectedShape = null
                }

                else -> {}
            }
        }
    }
}

package com.drararex.core.handler.line

import com.drararex.core.data.Entry
import com.drararex.core.handler.ChartEventHandler
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.shape.IShape
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

/**
 * Handles tap gestures for area range charts.
 *
 * Based on the entry last highlighted by the chart's highlighter, this handler highlights all data
 * points at that x-value across all visible area range datasets, and toggles the selection state
 * (selecting if unselected, deselecting if already selected).
 */
class AreaRangeTapHandler : ChartEventHandler {

    /**
     * Executes the tap event handler for area range charts.
     *
     * The tap performs toggle behavior:
     *
     * - If no entries are currently selected, it selects all entries at the tapped x-value
     *   and highlights them on the chart
     * - If the currently selected entries match the tapped x-value entries, it deselects them
     *   and clears the highlight
     * - If different entries are tapped, it replaces the selection and updates the highlight
     *
     * @param shape The chart shape being tapped. Nothing happens if it is null.
     * @param chart The chart instance where the tap occurred.
     * @param recognizer The tap recognizer with gesture state information.
     */
    override fun execute(shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {
        // A null shape leaves the selection untouched.
        if (shape != null) {
            // With no highlight yet, nothing changes and nothing is redrawn.
            chart.let { mChart ->
                chart.highlighter.getLastHighlighted()?.let { highlight ->
                    val selectedEntry = chart.highlighter.getEntryForHighlight(highlight)!!
                    val selectedEntries = mutableListOf<Entry>()
                    for (dataSet in (chart.data!!.getDataSetByType(ChartType.AREA_RANGE))) {
                        if (dataSet.isVisible) {
                            // The highlighted entry itself is passed as the lookup key here, and
                            // only visible datasets contribute.
                            selectedEntries.addAll(chart.dataInfo.getVisibleEntriesForX(dataSet, selectedEntry))
                        }
                    }
                    // This makes the tap a toggle. Tapping the same x twice selects its entries
                    // first, then finds an equal list and clears the selection. A different x
                    // replaces the selection.
                    if (chart.lastSelectedEntries == null || chart.lastSelectedEntries != selectedEntries) {
                        mChart.selectEntryAndHighlight(selectedEntries)
                    } else {
                        mChart.selectEntryAndHighlight(null)
                    }
                    // Redraws after either selecting or clearing.
                    mChart.invalidate()
                }
            }
        }
    }
}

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

/**
 * Handles long press gestures for area range charts.
 *
 * Based on the entry last highlighted by the chart's highlighter, this handler selects and
 * highlights all data points at that entry's x-value across all visible area range datasets.
 *
 * The handler supports three gesture states:
 * - BEGIN: Keeps the chart's current selection if there is one, otherwise computes the entries
 *   for the selected x-value; then highlights them
 * - UPDATE: While a selection exists, recomputes it from the current highlight, updating
 *   highlights only when the selection changes
 * - END: Clears the selection and highlight state
 *
 * @see com.drararex.core.recognizer.LongPressEventRecognizer
 */
class AreaRangeLongPressHandler : ChartEventHandler {

    /**
     * The currently selected path shape during a long press sequence.
     * This is set when the long press gesture begins or updates and cleared when it ends.
     */
    var selectedShape: DataPathShape? = null

    /**
     * The list of data entries that match the currently selected x-value.
     * These entries are updated during the long press gesture and include all entries
     * at the selected x-value across all visible area range datasets.
     */
    var selectedEntries: MutableList<Entry> = mutableListOf()

    /**
     * Retrieves all data entries from visible area range datasets that match the selected x-value.
     *
     * @param chart The chart instance containing the data and dataset information.
     * @param entry A reference entry used to determine the x-value to search for.
     * @return An array list containing all entries from all visible area range datasets at the selected x-value.
     */
    private fun getEntriesForSelectedXValue(chart: ZChart, entry: Entry): ArrayList<Entry> {
        // Requires chart data to be set, since the !! throws otherwise. A fresh list is built on
        // every call, so callers never share it with an earlier result.
        val selectedEntries = ArrayList<Entry>()
        for (dataSet in (chart.data!!.getDataSetByType(ChartType.AREA_RANGE))) {
            if (dataSet.isVisible) {
                // Only the x-value of the reference entry is used. Entries at that x are gathered
                // from every visible area range dataset, in dataset order. With no visible dataset
                // the result is empty.
                selectedEntries.addAll(chart.dataInfo.getVisibleEntriesForX(dataSet, chart.dataInfo.getX(entry)))
            }
        }
        return selectedEntries
    }

    /**
     * Retrieves the currently highlighted entry from the chart's highlighter.
     *
     * The entry returned is used as a reference to determine which x-value should be selected
     * for the getEntriesForSelectedXValue query.
     *
     * @param shape The chart shape (unused in this implementation).
     * @param recognizer The long press recognizer with gesture event information (unused in this implementation).
     * @param chart The chart instance containing the highlighter.
     * @return The last highlighted entry, or null if no entry has been highlighted yet.
     */
    private fun getSelectedEntryInShape(
        shape: DataPathShape?,
        recognizer: LongPressEventRecognizer,
        chart: ZChart,
    ): Entry? {
        // Stays null when there is no highlighter or nothing has been highlighted yet. A highlight
        // whose entry lookup returns null throws on the !!.
        var highlightedEntry: Entry? = null
        chart.highlighter?.getLastHighlighted()?.let { highlighted ->
            highlightedEntry = chart.highlighter?.getEntryForHighlight(highlighted)!!
        }

        return highlightedEntry
    }

    /**
     * Executes the long press event handler for area range charts.
     *
     * The long press state determines the actions taken:
     *
     * - **BEGIN:** Adds the chart's current selection if there is one, otherwise computes the
     *   entries for the selected x-value; then highlights them on the chart.
     *
     * - **UPDATE:** While a selection exists, recomputes the entries for the selected x-value,
     *   only updating highlights when the selected entries change.
     *
     * - **END:** Clears the selection and highlight state, removing visual indicators from the chart.
     *
     * @param shape The chart shape being long-pressed. Nothing happens if it is null.
     * @param chart The chart instance where the long press occurred.
     * @param recognizer The long press recognizer with gesture state information.
     */
    override fun execute(shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {
        // A null shape skips every state, END included, so the selection is left as it is in that
        // case.
        if (shape != null) {
            // Throws if the recognizer is null or not a LongPressEventRecognizer.
            val longMouseEvent = recognizer as LongPressEventRecognizer
            when (recognizer.state) {
                GestureState.BEGIN -> {
                    chart.let { mChart ->
                        if (mChart.lastSelectedEntries != null) {
                            // Appends to this handler's list without clearing it first. END
                            // empties that list, so it normally starts empty here.
                            selectedEntries.addAll(mChart.lastSelectedEntries!!)
                        } else {
                            // This cast throws only in this branch, when the shape is not a
                            // DataPathShape.
                            selectedShape = shape as DataPathShape
                            // With no highlighted entry, BEGIN returns without highlighting or
                            // redrawing.
                            val selectedEntry =
                                getSelectedEntryInShape(selectedShape, longMouseEvent, mChart)
                                    ?: return
                            // Replaces the list rather than appending, so stale entries from an
                            // earlier x are dropped.
                            selectedEntries = getEntriesForSelectedXValue(mChart, selectedEntry)
                        }
                        mChart.selectEntryAndHighlight(selectedEntries)
                        mChart.invalidate()
                    }
                }

                GestureState.UPDATE -> {
                    chart.let { mChart ->
                        if (mChart.lastSelectedEntries != null) {
                            // Unlike BEGIN, a shape of another type does not throw here and simply
                            // leaves the field null.
                            selectedShape = if (shape is DataPathShape) {
                                shape
                            } else {
                                null
                            }
                            val selectedEntry =
                                getSelectedEntryInShape(selectedShape, longMouseEvent, mChart)
                                    ?: return
                            selectedEntries = getEntriesForSelectedXValue(mChart, selectedEntry)
                            // Compared with equals, so the same entries in the same order count as
                            // unchanged and skip the redraw.
                            if (chart.lastSelectedEntries != selectedEntries) {
                                mChart.selectEntryAndHighlight(selectedEntries)
                                mChart.invalidate()
                            }
                        }
                    }
                }

                GestureState.END -> {
                    chart.let { mChart ->
                        selectedEntries.clear()
                        selectedShape = null
                        // Passing null clears the chart's selection and highlight.
                        mChart.selectEntryAndHighlight(null)
                        mChart.invalidate()
                    }
                }

                else -> {}
            }
        }
    }
}

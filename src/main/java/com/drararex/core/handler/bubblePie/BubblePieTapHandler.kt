/*
 * Handles taps on a bubble pie chart by selecting the group of entries that share the tapped
 * entry's x value and dimming every other shape. execute compares that group with
 * chart.lastSelectedEntries. With no selection, it dims all other shapes. A tap on the same group
 * restores every shape and clears the selection, and a tap on another group swaps which shapes are
 * dimmed. Dimmed shapes use Colors.gray at alpha 50; restored shapes get the chart colour at alpha
 * 255.
 */
package com.drararex.core.handler.bubblePie

import com.drararex.core.color.Colors
import com.drararex.core.color.RgbColor
import com.drararex.core.data.Entry
import com.drararex.core.handler.ChartEventHandler
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.shape.ArcShape
import com.drararex.core.shape.BubblePiePlotObject
import com.drararex.core.shape.IShape
import com.drararex.core.shape.PlotSeries
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

class BubblePieTapHandler : ChartEventHandler {
    /**
     * Only shapes in the old or new selection change: old ones are dimmed and new ones restored,
     * while the rest keep their current look.
     */
    private fun changeHighlightedEntries(
            chart: ZChart,
            listOfShapes: List<IShape>,
            oldSelectedEntries: List<Entry>,
            newSelectedEntries: List<Entry>
    ) {
        for (pieShape in listOfShapes) {
            pieShape as ArcShape
            val dataEntry = pieShape.data as Entry
            if (oldSelectedEntries.contains(dataEntry)) {
                pieShape.color = Colors.gray
                pieShape.alpha = 50.0
            } else if (newSelectedEntries.contains(dataEntry)) {
                pieShape.alpha = 255.0
                val color = chart.getColor(dataEntry)
                pieShape.color = color as RgbColor
            }
        }
    }

    /**
     * Shapes of selected entries are left as they are, and every other shape is dimmed.
     */
    private fun highlightEntries(
            listOfShapes: List<IShape>,
            selectedEntries: List<Entry>
    ) {
        for (pieShape in listOfShapes) {
            pieShape as ArcShape
            if (!selectedEntries.contains(pieShape.data)) {
                pieShape.color = Colors.gray
                pieShape.alpha = 50.0
            }
        }
    }

    /**
     * Every shape gets full alpha and its chart colour back, whether or not it was dimmed.
     */
    private fun resetHighlightedEntries(
            chart: ZChart,
            listOfShapes: List<IShape>
    ) {
        for (pieShape in listOfShapes) {
            pieShape as ArcShape
            val dataEntry = pieShape.data as Entry
            pieShape.alpha = 255.0
            val color = chart.getColor(dataEntry)
            pieShape.color = color as RgbColor
        }
    }

    override fun execute(shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {
        // A tap off any shape is ignored, leaving the selection unchanged.
        if (shape == null) return
        var bubblePieSeries: PlotSeries?
        val shapeForObject = shape as ArcShape
        val selectedEntry = shapeForObject.data as Entry
        val plotObject =
               chart.plotObjects.get(ChartType.BUBBLE_PIE) as BubblePiePlotObject
        bubblePieSeries = plotObject.bubblePieSeries
        var listOfShapes: List<IShape>? = null
        if (bubblePieSeries != null) {
            listOfShapes=bubblePieSeries.shapeList}
        if (bubblePieSeries != null && listOfShapes != null)
        {
            // The group is the set of entries that chart.dataInfo reports for the tapped entry's x
            // value.
            val selectedEntries = chart.dataInfo.getEntriesForX(selectedEntry)
            if (chart.lastSelectedEntries == null) {
                highlightEntries(listOfShapes!!, selectedEntries)
                chart.selectEntry(selectedEntries)

            } else if (chart.lastSelectedEntries!! == selectedEntries) {
                resetHighlightedEntries(chart, listOfShapes!!)
                chart.selectEntry(null)

            } else {
                changeHighlightedEntries(
                        chart,
                        listOfShapes!!,
                        chart.lastSelectedEntries!!,
                        selectedEntries
                )
                chart.selectEntry(selectedEntries)

            }
            // Redraws once, after all colour and selection changes.
            chart.invalidate()
        }
    }
}

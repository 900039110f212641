/*
 * Handles taps on a Sankey chart by selecting either a node with every visible link entering or
 * leaving it, or the single link under the touch point, then dimming everything else. execute
 * works out the selected entries and the set of node labels to keep opaque, and passes them to
 * highlightEntries. A repeat tap on the same selection, or a tap on empty space while something is
 * selected, goes to resetHighlighter instead. Both paths set shape alpha values, pass the
 * selection to the chart with selectEntry and invalidate it. Comparing with the chart's
 * lastSelectedEntries is what lets a second identical tap switch the highlight off.
 */
package com.drararex.core.handler.sankey

import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.plotoption.SankeyPlotOption
import com.drararex.core.handler.ChartEventHandler
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.BarShape
import com.drararex.core.shape.IShape
import com.drararex.core.shape.SankeyPlotObject
import com.drararex.core.utils.helpers.SankeyHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

class SankeyTapHandler: ChartEventHandler {

    /**
     * Alpha given to nodes and links outside the selection in highlightEntries; those inside the
     * selection get 1.0.
     */
    var nonHighlightNodeAlpha = 0.1
    var nonHighlightLinkAlpha = 0.1

    override fun execute(shape: IShape?, chart: ZChart, eventRecognizer: EventRecognizer?) {
        val sankeyObject = chart.plotObjects[ChartType.SANKEY] as SankeyPlotObject
        // Only taps that arrive with no shape are handled; a non-null shape does nothing.
        shape?.let {
            //no implementation for now
        }?: kotlin.run {
            val selectedEntries : MutableList<Entry> = mutableListOf()
            val hightlightedNodeSet = mutableSetOf<String?>()

            var node : BarShape? = null
            // Only the first SANKEY data set is read, so getDataSetByType must return at least
            // one.
            val sankeyDataSet = chart.data!!.getDataSetByType(ChartType.SANKEY)[0] as DataSet

            // The node hit test runs before the link hit test, so a touch over both a node and a
            // link selects the node.
            node = sankeyObject.nodeShapes.firstOrNull { shape ->
                shape.contains(eventRecognizer!!.getX().toFloat(), eventRecognizer.getY().toFloat())
            }?.also { node ->
                hightlightedNodeSet.add(node.label)
            }

            if (node != null) {
                //1. Get all the fromNode and toNodes for given fromNode and fetch all the entries from DataInfo
                //2. Add it to selectedEntries
                sankeyDataSet.values!!.iterator().forEach { entry ->
                    if (entry.isVisible) {
                        val fromNode = chart.dataInfo.getX(entry) as? String
                        val toNode = chart.dataInfo.getY(entry) as? String
                        // Example: tapping node A with visible entries A→B and C→A selects both
                        // entries and keeps labels A, B and C opaque.
                        if (fromNode == node.label) {
                            selectedEntries.add(entry)
                            hightlightedNodeSet.add(toNode)
                        } else if (toNode.equals(node.label, false)) {
                            selectedEntries.add(entry)
                            hightlightedNodeSet.add(fromNode)
                        }
                    }
                }

            } else {
                //Based on touch  point interpolate the entries and retrieve the selected entries
                val sankeyPlotSeries = (chart.plotObjects[ChartType.SANKEY] as SankeyPlotObject).sankeyPlotSeries

                SankeyHelper.getTouchedLink(sankeyPlotSeries!!.shapeList, eventRecognizer!!.getX().toFloat(), eventRecognizer.getY().toFloat())?.let { shape ->
                    val touchedEntry = shape.data as Entry
                    selectedEntries.add(touchedEntry)
                    hightlightedNodeSet.add(chart.dataInfo.getX(touchedEntry)  as? String)
                    hightlightedNodeSet.add(chart.dataInfo.getY(touchedEntry)  as? String)
                }?: run {
                    // A tap on empty space clears an existing selection, if any, and stops here.
                    if (chart.lastSelectedEntries != null) {
                        resetHighlighter(chart)
                    }
                    // Returns from execute and skips the toggle check below, so a tap on empty
                    // space never highlights anything.
                    return
                }
            }
            //Based on that entry , call the highlighting method
            if (chart.lastSelectedEntries != null && chart.lastSelectedEntries!! == selectedEntries) {
                resetHighlighter(chart)
            } else {
                highlightEntries(chart, selectedEntries, hightlightedNodeSet)
            }
        }

    }

    fun highlightEntries(chart: ZChart, entries: MutableList<Entry>, nodes: MutableSet<String?>) {
        val sankeyPlotObject = chart.plotObjects[ChartType.SANKEY] as SankeyPlotObject
        val linkShapes = sankeyPlotObject.sankeyPlotSeries!!.shapeList

        val nodeShapes = sankeyPlotObject.nodeShapes

        // Nodes are matched by label, so a node whose label is not in the set is dimmed.
        nodeShapes.forEach { nodeShape: BarShape ->
            if (!nodes.contains(nodeShape.label)) {
                nodeShape.alpha = nonHighlightNodeAlpha
            } else {
                nodeShape.alpha = 1.0
            }
        }

        linkShapes.forEach { linkShape ->
            linkShape as AbstractShape
            // Each link shape's data is looked up in the selected entries; a link whose entry was
            // selected stays at full alpha.
            if (!entries.contains(linkShape.data)) {
                linkShape.alpha = nonHighlightLinkAlpha
            } else {
                linkShape.alpha = 1.0
            }
        }
        chart.selectEntry(entries)
        chart.invalidate()
    }


    /**
     * Restores the opacities configured in SankeyPlotOption rather than 1.0, and clears the
     * chart's selected entries.
     */
    fun resetHighlighter(chart: ZChart) {
        val sankeyPlotSeries = (chart.plotObjects[ChartType.SANKEY] as SankeyPlotObject).sankeyPlotSeries
        val linkShapes = sankeyPlotSeries!!.shapeList

        val sankeyObject = chart.plotObjects[ChartType.SANKEY] as SankeyPlotObject
        val nodeShapes = sankeyObject.nodeShapes

        val plotOptions = chart.plotConfig.plotOptions[ChartType.SANKEY] as SankeyPlotOption
        nodeShapes.forEach { nodeShape: BarShape ->
            nodeShape.alpha = plotOptions.nodeOpacity
        }
        linkShapes.forEach { linkShape: IShape ->
            linkShape as AbstractShape
            linkShape.alpha = plotOptions.linkOpacity
        }
        chart.selectEntry(null)
        chart.invalidate()
    }
}

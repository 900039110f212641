/*
 * On a tap over a line or area path, shows a white-text popup tooltip anchored at the chart's last
 * highlighted entry. The tooltip lists "x : y" for every visible line and area entry sharing that
 * entry's X, and takes its border colour from the tapped data set. The popup lives in
 * chart.highlightShapes, which is cleared first so only one tooltip is drawn, and invalidate()
 * triggers the redraw. A null shape instead clears the tooltip and the chart's selection.
 */
package com.drararex.core.handler.line

import com.drararex.core.color.Colors
import com.drararex.core.color.RgbColor
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.handler.ChartEventHandler
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.shape.DataPathShape
import com.drararex.core.shape.IShape
import com.drararex.core.shape.PopupConfigs
import com.drararex.core.shape.PopupTooltipShape
import com.drararex.core.shape.PopupTooltipShape.PopupPosition
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getAxisIndex

class LineTapHandler : ChartEventHandler {

    override fun execute(shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {

        /**
         * With a tapped shape, shows a tooltip listing the visible line and area entries
         * at the X of the last highlighted entry.
         * Else we clear highlighted shape and clicked state
         */
        recognizer as EventRecognizer
        if (shape != null) {
            // Clearing first keeps at most one tooltip in the highlight list across repeated taps.
            chart.highlightShapes.clear()

            val pathShape = shape as DataPathShape
            val dataSet = pathShape.data as DataSet
            val axisIndex = dataSet.getAxisIndex()
            val xScale = chart.xAxis!!.zScale!!
            val yScale = chart.getYAxis(axisIndex)!!.zScale!!
            val isXOrdinal = xScale.isOrdinal()
            var entryX: Any? = null
            var entryY: Any? = null

            // The anchor comes from the highlighter's last highlight, not from the touch point; it
            // is null when nothing has been highlighted.
            val lastEntry = chart.highlighter.getLastHighlighted()?.let {
                chart.highlighter.getEntryForHighlight(it)
            }

            pathShape.strokeWidth = 2f
            // On a rotated plot the X axis runs vertically, so the touch's y maps into the X
            // domain and its x into the Y domain.
            if (chart.plotConfig.isRotated) {
                entryX = xScale.getDomain(recognizer.y).let {
                    if (isXOrdinal) {
                        // An ordinal scale becomes the category's position in the domain list, or
                        // -1 when indexOf finds no match.
                        xScale.domain.indexOf(it)
                    } else {
                        it as Double
                    }
                }
                entryY = yScale.getDomain(recognizer.x) as Double
            } else {
                entryX = xScale.getDomain(recognizer.x).let {
                    if (isXOrdinal) {
                        xScale.domain.indexOf(it)
                    } else {
                        it as Double
                    }
                }
                entryY = yScale.getDomain(recognizer.y) as Double
            }

            // Throws here when no entry is highlighted, so a tap needs a prior highlight.
            lastEntry!!

            val visibleEntries = arrayListOf<Entry>()

            // Line sets are gathered before area sets, so line rows come first in the tooltip.
            chart.data!!.getDataSetByType(ChartType.LINE).forEach { dataSet ->
                if (dataSet.isVisible) {
                    visibleEntries.addAll(chart.dataInfo.getVisibleEntriesForX(dataSet, lastEntry))
                }
            }

            chart.data!!.getDataSetByType(ChartType.AREA).forEach { dataSet ->
                if (dataSet.isVisible) {
                    visibleEntries.addAll(chart.dataInfo.getVisibleEntriesForX(dataSet, lastEntry))
                }
            }

            val texts = arrayListOf<String>()

            visibleEntries.forEach {
                val x = chart.dataInfo.getX(it)
                val y = chart.dataInfo.getY(it)

                // An entry with x 3 and y 12.5 becomes the row "3 : 12.5".
                texts.add("$x : $y")
            }

            val textConfigs = PopupConfigs().apply {
                textProperties.color = Colors.white
                textProperties.textSize = 10f
            }

            // The scales' getRange turns the anchor entry's data values into pixel coordinates;
            // AUTO lets the popup pick its side within the content rect.
            val popup = PopupTooltipShape.build(
                    chart.xAxis!!.zScale?.getRange(chart.dataInfo.getX(lastEntry))!!.toFloat(),
                    chart.getYAxis(axisIndex)!!.zScale?.getRange(chart.dataInfo.getY(lastEntry))!!.toFloat(),
                    texts,
                    chart.viewPortHandler.getContentRect(),
                    textConfigs,
                    PopupPosition.AUTO,
                    chart
            )


            // Uses the tapped path's data set, not the lambda variables above, and draws the
            // border at 60% opacity.
            popup.boundShape.color=dataSet.color as RgbColor
            popup.boundShape.alpha=0.6

            chart.highlightShapes.add(popup)
            chart.invalidate()
        } else {
            // A tap on empty space drops the tooltip and deselects every entry.
            chart.highlightShapes.clear()
            chart.selectEntryAndHighlight(null)
            chart.invalidate()
        }
    }

}

/*
 * Handles removed entries on one captured plot series. Its sub-shapes stay hidden during the
 * animation. On end or cancel, each mapped entry gets its original values back but is marked
 * invisible, then the data is recalculated, line or area shapes are regenerated, and the chart
 * redraws.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.data.Entry
import com.drararex.core.shape.PlotSeries
import com.drararex.core.shapeGenerator.LineShapeGenerator
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

class LineEntriesRemovalSeriesListener(
    private val plotSeries: PlotSeries,
    private val entries: List<Entry>,
    private val entryMap: Map<Entry, LineAreaHelper.AnimSupportClass>,
    private val chart: ZChart,
    private val chartType: ChartType
) : ZAnimatorListenerAdapter() {

    override fun onAnimationStart(animator: ZAnimator) {
        plotSeries.drawSeriesSubShapes(false)
    }

    override fun onAnimationEnd(animator: ZAnimator) {
        atEnd()
    }

    override fun onAnimationCancel(animator: ZAnimator) {
        atEnd()
    }

    fun atEnd() {
        plotSeries.drawSeriesSubShapes(true)
        entries.forEach { entry ->
            entryMap[entry]?.let { animSupportClass ->
                entry.values = animSupportClass.originalValues
                // Values are restored before hiding, so a hidden entry still carries its stored
                // original values.
                entry.isVisible = false
            }
        }
        // Calls the add-side helper, which takes only the chart, whereas the addition listeners
        // call the remove-side helper with data sets.
        LineAreaHelper.dataCalculationForAddAnimHelper(chart)
        if (with(LineAreaHelper) { chartType.isLineOrArea }) {
            LineShapeGenerator.generatePlotShapes(chart, chartType)
        }
        chart.invalidate()
    }
}

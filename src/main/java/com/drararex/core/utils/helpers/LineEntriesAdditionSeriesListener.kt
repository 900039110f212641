/*
 * Handles an entry-addition animation on one captured plot series. Its sub-shapes are hidden while
 * the animation runs. On end or cancel, each added entry gets its stored original values and
 * becomes visible, then the chart data and line or area shapes are rebuilt and the chart is
 * redrawn.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.shape.PlotSeries
import com.drararex.core.shapeGenerator.LineShapeGenerator
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

class LineEntriesAdditionSeriesListener(
    private val plotSeries: PlotSeries,
    private val addedEntries: List<Entry>,
    private val entryMap: Map<Entry, LineAreaHelper.AnimSupportClass>,
    private val chart: ZChart,
    private val lineSets: List<DataSet>,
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
        // Drawing is switched on for the captured series, not for one looked up from the chart,
        // and this happens before any regeneration.
        plotSeries.drawSeriesSubShapes(true)
        // Entries with no entryMap record are skipped, so their values and visibility stay
        // unchanged.
        addedEntries.forEach { entry ->
            entryMap[entry]?.let { animSupportClass ->
                entry.values = animSupportClass.originalValues
                entry.isVisible = true
            }
        }
        LineAreaHelper.dataCalculationForRemoveAnimHelper(chart, lineSets)
        if (with(LineAreaHelper) { chartType.isLineOrArea }) {
            LineShapeGenerator.generatePlotShapes(chart, chartType)
        }
        chart.invalidate()
    }
}

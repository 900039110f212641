/*
 * Hides a series' sub-shapes while entries are added with animation. On end or cancel it makes the
 * entries visible, recalculates the chart data, regenerates plot shapes for line or area types,
 * then draws sub-shapes and redraws the chart.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.shapeGenerator.LineShapeGenerator
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

class LineEntriesAdditionEndListener(
    private val chartType: ChartType,
    private val chart: ZChart,
    private val entries: List<Entry>,
    private val lineSets: List<DataSet>
) : ZAnimatorListenerAdapter() {

    override fun onAnimationStart(animator: ZAnimator) {
        val plotSeries = LineAreaHelper.getPlotSeries(
            chartType,
            chart.plotObjects[chartType]
        )
        plotSeries.drawSeriesSubShapes(false)
    }

    override fun onAnimationEnd(animator: ZAnimator) {
        atEnd()
    }

    override fun onAnimationCancel(animator: ZAnimator) {
        atEnd()
    }

    /**
     * End and cancel both call this, so an interrupted run still leaves the entries visible and
     * the shapes rebuilt. Visibility is set first so the following calculation and generation run
     * on visible entries.
     */
    fun atEnd() {
        entries.forEach {
            it.isVisible = true
        }
        LineAreaHelper.dataCalculationForRemoveAnimHelper(chart, lineSets)
        if (with(LineAreaHelper) { chartType.isLineOrArea }) {
            LineShapeGenerator.generatePlotShapes(chart, chartType)
        }
        // The series is looked up again after generation instead of reused, so drawing is switched
        // on for whatever series plotObjects now holds.
        LineAreaHelper.getPlotSeries(
            chartType,
            chart.plotObjects[chartType]
        ).drawSeriesSubShapes(true)
        chart.invalidate()
    }
}

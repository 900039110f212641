/*
 * Disables and stops drawing a chart type's non-fill series sub-shapes when an animation starts,
 * then re-enables and draws them when it ends. Both callbacks look up the plot series again from
 * chart.plotObjects instead of keeping one.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

class IncludeSeriesVisibilityListener(
    private val chartType: ChartType,
    private val chart: ZChart
) : ZAnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: ZAnimator) {
        val plotSeries = LineAreaHelper.getPlotSeries(
            chartType,
            chart.plotObjects[chartType]
        )
        // Enables the sub-shapes first, then tells the series to draw them.
        LineAreaHelper.setEnableForSubShapeExceptFill(plotSeries.shapeList, true)
        plotSeries.drawSeriesSubShapes(true)
    }

    override fun onAnimationStart(animator: ZAnimator) {
        val plotSeries = LineAreaHelper.getPlotSeries(
            chartType,
            chart.plotObjects[chartType]
        )
        LineAreaHelper.setEnableForSubShapeExceptFill(plotSeries.shapeList, false)
        plotSeries.drawSeriesSubShapes(false)
    }
}

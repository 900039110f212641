package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.shape.BarRangePlotObject
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

/**
 * Hides labels and sub-shapes for the first animation and shows them again when it ends.
 */
class InitialAnimationListener(private val plotObject: BarRangePlotObject,
                               private val chart: ZChart,
                               private val chartType: ChartType): ZAnimatorListenerAdapter() {

    override fun onAnimationUpdate(animator: ZAnimator) {
        // Redraws on every frame; this listener itself changes no shape values.
        chart.invalidate()
    }

    override fun onAnimationEnd(animator: ZAnimator) {
        plotObject.drawComponentLabelShapes(true)
        BoxPlotHelper.getPlotSeries(chart.plotObjects, chartType).drawSubShapes(true)
    }

    override fun onAnimationStart(animator: ZAnimator) {
        plotObject.drawComponentLabelShapes(false)
        BoxPlotHelper.getPlotSeries(chart.plotObjects, chartType).drawSubShapes(false)
    }
}

/*
 * Disables sub-shape drawing on the bar plot series for chartType at animation start and enables
 * it again at animation end.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

class BarSeriesAlignForSetAnimatorListener(val chart: ZChart, val chartType: ChartType): ZAnimatorListenerAdapter() {
    override fun onAnimationStart(animator: ZAnimator) {
        // The series is found through BarHelper from the chart's plotObjects entry for chartType
        // each time.
        BarHelper.getPlotSeries(chart.plotObjects[chartType], chartType).drawSubShapes(false)
    }

    override fun onAnimationEnd(animator: ZAnimator) {
        BarHelper.getPlotSeries(chart.plotObjects[chartType], chartType).drawSubShapes(true)
    }
}

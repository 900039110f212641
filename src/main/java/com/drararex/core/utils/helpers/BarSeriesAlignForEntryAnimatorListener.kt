/*
 * Switches off sub-shape drawing on the chart type's bar plot series when the animator starts, and
 * switches it back on when the animator ends.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

class BarSeriesAlignForEntryAnimatorListener(val chart: ZChart, val chartType: ChartType): ZAnimatorListenerAdapter() {
    override fun onAnimationStart(animator: ZAnimator) {
        // From here until onAnimationEnd, the series keeps sub-shape drawing off.
        BarHelper.getPlotSeries(chart.plotObjects[chartType], chartType).drawSubShapes(false)
    }

    /**
     * Sub-shapes return only through this end callback, using a fresh lookup of the series.
     */
    override fun onAnimationEnd(animator: ZAnimator) {
        BarHelper.getPlotSeries(chart.plotObjects[chartType], chartType).drawSubShapes(true)
    }
}

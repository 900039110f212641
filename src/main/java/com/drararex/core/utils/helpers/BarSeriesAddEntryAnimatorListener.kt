/*
 * Turns off sub-shape drawing on the bar plot series for the given chart type when an animation
 * starts, and turns it back on when that animation ends.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

class BarSeriesAddEntryAnimatorListener(val chart: ZChart, val chartType: ChartType): ZAnimatorListenerAdapter() {
    override fun onAnimationStart(animator: ZAnimator) {
        // The series is looked up from chart.plotObjects on every callback rather than stored, so
        // the current series for chartType is used.
        BarHelper.getPlotSeries(chart.plotObjects[chartType], chartType).drawSubShapes(false)
    }

    override fun onAnimationEnd(animator: ZAnimator) {
        BarHelper.getPlotSeries(chart.plotObjects[chartType], chartType).drawSubShapes(true)
    }
}

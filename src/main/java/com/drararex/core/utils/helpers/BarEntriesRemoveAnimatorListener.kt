/*
 * Hides the sub-shapes of the plot series for the given chart type while an animation runs, and
 * shows them again when it ends.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

class BarEntriesRemoveAnimatorListener(private val chart: ZChart,
                                       private val chartType: ChartType): ZAnimatorListener {

    override fun onAnimationUpdate(animator: ZAnimator) {
        // no-op
    }

    override fun onAnimationEnd(animator: ZAnimator) {
        // The series is looked up again here rather than kept from start, so it reflects
        // chart.plotObjects at the end of the animation.
        BoxPlotHelper.getPlotSeries(chart.plotObjects, chartType).drawSubShapes(true)
    }

    override fun onAnimationStart(animator: ZAnimator) {
        BoxPlotHelper.getPlotSeries(chart.plotObjects, chartType).drawSubShapes(false)
    }

    override fun onAnimationCancel(animator: ZAnimator) {

    }
}

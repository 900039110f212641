/*
 * Hides the plot object's component labels and the series sub-shapes when an animation starts, and
 * brings the sub-shapes back when it ends. Update frames change nothing here.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.shape.BarRangePlotObject
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

class BarHeightRangeLabelListener(private val plotObject: BarRangePlotObject,
                                  private val chart: ZChart,
                                  private val chartType: ChartType): ZAnimatorListener {

    override fun onAnimationUpdate(animator: ZAnimator) {
        // no-op
    }

    override fun onAnimationEnd(animator: ZAnimator) {
        // Only the series sub-shapes are turned back on. This listener does not re-enable the
        // component labels hidden in onAnimationStart.
        BoxPlotHelper.getPlotSeries(chart.plotObjects, chartType).drawSubShapes(true)
    }

    override fun onAnimationStart(animator: ZAnimator) {
        plotObject.drawComponentLabelShapes(false)
        BoxPlotHelper.getPlotSeries(chart.plotObjects, chartType).drawSubShapes(false)
    }

    override fun onAnimationCancel(animator: ZAnimator) {

    }
}

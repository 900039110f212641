/*
 * For a bar-range plot object, turns its component labels and the series sub-shapes off at
 * animation start. At the end both come back before the chart is invalidated. Unlike the add
 * listeners, plotObject here is non-null and used directly.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.shape.BarRangePlotObject
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

class BarSeriesAlignSetListener(private val plotObject: BarRangePlotObject,
                                              private val chart: ZChart,
                                              private val chartType: ChartType): ZAnimatorListenerAdapter() {

    override fun onAnimationEnd(animator: ZAnimator) {
        super.onAnimationEnd(animator)
        plotObject.drawComponentLabelShapes(true)
        // The series is fetched by chartType from chart.plotObjects at the moment the animation
        // ends.
        BoxPlotHelper.getPlotSeries(chart.plotObjects, chartType).drawSubShapes(true)
        chart.invalidate()
    }

    override fun onAnimationStart(animator: ZAnimator) {
        super.onAnimationStart(animator)
        plotObject.drawComponentLabelShapes(false)
        BoxPlotHelper.getPlotSeries(chart.plotObjects, chartType).drawSubShapes(false)
    }
}

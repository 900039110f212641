/*
 * Hides the optional plot object's component labels, and the sub-shapes of the chart's series for
 * this chart type, for the length of the animation. Both are restored at the end.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.shape.BoxPlotObject
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

internal class BarSeriesAddEntryListener(private val plotObject: BoxPlotObject?,
                                         private val chart: ZChart,
                                         private val chartType: ChartType): ZAnimatorListenerAdapter() {

    override fun onAnimationEnd(animator: ZAnimator) {
        super.onAnimationEnd(animator)
        plotObject?.drawComponentLabelShapes(true)
        BoxPlotHelper.getPlotSeries(chart.plotObjects, chartType).drawSubShapes(true)
    }

    override fun onAnimationStart(animator: ZAnimator) {
        super.onAnimationStart(animator)
        // With a null plotObject this step is skipped and only the series is hidden. The series
        // lookup still runs on every call.
        plotObject?.drawComponentLabelShapes(false)
        BoxPlotHelper.getPlotSeries(chart.plotObjects, chartType).drawSubShapes(false)
    }
}

/*
 * While an animation runs, sub-shape drawing on the bar plot series for chartType is turned off,
 * and the end callback turns it back on.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

class BarSeriesAlignForSetDrawSubShapesListener(val chart: ZChart, val chartType: ChartType) : ZAnimatorListenerAdapter() {

    override fun onAnimationStart(animator: ZAnimator) {
        // Same lookup as at end, repeated here rather than cached in a field.
        BarHelper.getPlotSeries(chart.plotObjects[chartType], chartType).drawSubShapes(false)
    }

    override fun onAnimationEnd(animator: ZAnimator) {
        // This is the only place the listener re-enables sub-shapes.
        BarHelper.getPlotSeries(chart.plotObjects[chartType], chartType).drawSubShapes(true)
    }
}

package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.shape.LineAreaPlotObject
import com.drararex.core.viz.ZChart

class InitialAnimationListener(
    private val plotObject: LineAreaPlotObject,
    private val chart: ZChart
) : ZAnimatorListenerAdapter() {

    override fun onAnimationEnd(animator: ZAnimator) {
        plotObject.lineSeries.drawSubShapes(true)
        LineAreaHelper.setEnableForSubShapeExceptFill(plotObject.lineSeries.shapeList, true)
        chart.invalidate()
    }

    /**
     * Non-fill sub-shapes stay off until the intro animation ends.
     */
    override fun onAnimationStart(animator: ZAnimator) {
        plotObject.lineSeries.drawSeriesSubShapes(false)
        LineAreaHelper.setEnableForSubShapeExceptFill(plotObject.lineSeries.shapeList, false)
    }

    /**
     * Redraws the chart on every frame so the intro animation shows as it runs.
     */
    override fun onAnimationUpdate(animator: ZAnimator) {
        chart.invalidate()
    }
}

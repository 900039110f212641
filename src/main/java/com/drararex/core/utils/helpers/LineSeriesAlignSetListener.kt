/*
 * Keeps a new series' non-fill sub-shapes disabled and undrawn during an alignment animation, then
 * enables and draws them at the end. At each step the shapes are toggled first, then drawing on
 * the plot series.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.shape.IShape
import com.drararex.core.shape.PlotSeries

class LineSeriesAlignSetListener(
    private val newSeries: List<IShape>,
    private val newPlotSeries: PlotSeries
) : ZAnimatorListenerAdapter() {
    override fun onAnimationStart(animator: ZAnimator) {
        LineAreaHelper.setEnableForSubShapeExceptFill(newSeries, false)
        newPlotSeries.drawSeriesSubShapes(false)
    }

    override fun onAnimationEnd(animator: ZAnimator) {
        LineAreaHelper.setEnableForSubShapeExceptFill(newSeries, true)
        newPlotSeries.drawSeriesSubShapes(true)
    }
}

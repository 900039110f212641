/*
 * Stops a plot series from drawing its sub-shapes during an entry-alignment animation and draws
 * them again when it ends. Cancel is not overridden here.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.shape.PlotSeries

class LineSeriesAlignEntrySeriesListener(
    private val plotSeries: PlotSeries
) : ZAnimatorListenerAdapter() {

    override fun onAnimationStart(animator: ZAnimator) {
        plotSeries.drawSeriesSubShapes(false)
    }

    override fun onAnimationEnd(animator: ZAnimator) {
        plotSeries.drawSeriesSubShapes(true)
    }
}

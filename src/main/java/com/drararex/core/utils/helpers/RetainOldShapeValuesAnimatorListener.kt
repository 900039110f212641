/*
 * Keeps bars marked for deletion in both series lists during a transition: it asks the chart to
 * redraw on each update, and when the animation ends it removes those bars from the new and the
 * old series lists.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.shape.BarShape
import com.drararex.core.shape.IShape
import com.drararex.core.viz.ZChart

class RetainOldShapeValuesAnimatorListener(val newSeries: MutableList<IShape>,
                                           val toBeDeletedShapes: MutableList<BarShape>,
                                           val oldSeries: MutableList<IShape>,
                                           val chart: ZChart): ZAnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: ZAnimator) {
        // Both lists are pruned with the same deletion list, so a removed shape is not left behind
        // in either one.
        newSeries.removeAll(toBeDeletedShapes)
        // Entries of toBeDeletedShapes that are absent from oldSeries are simply skipped by
        // removeAll.
        oldSeries.removeAll(toBeDeletedShapes)
    }

    override fun onAnimationUpdate(animator: ZAnimator) {
        // One redraw request per update callback.
        chart.invalidate()
    }
}

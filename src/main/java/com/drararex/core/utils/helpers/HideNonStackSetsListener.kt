/*
 * Listener for hiding non-stacked data sets: it redraws the chart on each frame and, at the end,
 * turns touch back on and reports the removed sets with an empty list as the second argument.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.data.DataSet
import com.drararex.core.viz.ZChart

class HideNonStackSetsListener(
    private val chart: ZChart,
    private val removedSets: MutableList<DataSet>
) : ZAnimatorListenerAdapter() {


    override fun onAnimationEnd(animator: ZAnimator) {

        chart.isTouchEnabled = true

        chart.plotConfig.chartActionListener?.onEntryDeleted(
            chart,
            ArrayList(),
            removedSets,
            true
        )
    }

    override fun onAnimationUpdate(animator: ZAnimator) {
        chart.invalidate()
    }
}

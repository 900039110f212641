/*
 * Listener for the animation that hides stacked data sets: touch is off from start to end, each
 * frame redraws the chart, and the end refreshes the chart and reports the removed sets.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.data.DataSet
import com.drararex.core.viz.ZChart

class HideDataSetAndAlignPlotForStackListener( private val chart: ZChart, private val removedSetsList: MutableList<DataSet>
) : ZAnimatorListenerAdapter() {




    override fun onAnimationEnd(animator: ZAnimator) {

        // The refresh comes first, so the action listener sees the chart after the sets are
        // removed.
        chart.notifyDataSetChanged(false)
        chart.isTouchEnabled = true
        chart.plotConfig.chartActionListener?.onEntryDeleted(
            chart,
            null,
            removedSetsList,
            true
        )
    }

    override fun onAnimationStart(animation: ZAnimator) {
        chart.isTouchEnabled = false
    }

    override fun onAnimationUpdate(animator: ZAnimator) {
        chart.invalidate()
    }
}

/*
 * Closes a data-set disable animation by redrawing the chart on every frame, then re-enabling
 * touch and telling the chart action listener, if one is set, that the given data sets were
 * deleted.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.data.DataSet
import com.drararex.core.viz.ZChart

class DisableDataSetsAnimatorListener(
    private val chart: ZChart,
    private val sets: List<DataSet>
) : ZAnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: ZAnimator) {
        chart.isTouchEnabled = true
        // The entry list is empty because this change is reported by data set only.
        chart.plotConfig.chartActionListener?.onEntryDeleted(
            chart,
            arrayListOf(),
            sets,
            true
        )
    }

    override fun onAnimationUpdate(animator: ZAnimator) {
        chart.invalidate()
    }
}

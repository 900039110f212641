/*
 * Chains the next stage of a data-set removal. Each frame redraws the chart. When this stage ends,
 * touch is re-enabled and CommonHelper.disableDataSetsAndAnimateExisting runs with the same sets
 * and half the stored duration.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.data.DataSet
import com.drararex.core.viz.ZChart

class RemoveDataSetsAnimatorListener(
    private val chart: ZChart,
    private val sets: List<DataSet>,
    private val duration: Double
) : ZAnimatorListenerAdapter() {

    override fun onAnimationEnd(animator: ZAnimator) {
        chart.isTouchEnabled = true
        CommonHelper.disableDataSetsAndAnimateExisting(
            chart,
            sets,
            duration / 2.0
        )
    }

    override fun onAnimationUpdate(animator: ZAnimator) {
        chart.invalidate()
    }
}

/*
 * Chains the next stage of a data-set enable animation. Each frame redraws the chart. When this
 * stage ends, touch is re-enabled and CommonHelper.includeDataSetsAnimation is started with the
 * same sets, the old shapes per chart type and half the stored duration. Cancel adds no work of
 * its own.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.data.DataSet
import com.drararex.core.shape.IShape
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

class EnableDataSetsAnimatorListener(
    private val chart: ZChart,
    private val sets: List<DataSet>,
    private val chartTypeOldShapeMap: Map<ChartType, List<IShape>>,
    private val duration: Double
) : ZAnimatorListenerAdapter() {
    override fun onAnimationCancel(animator: ZAnimator) {
        //do nothing
    }

    override fun onAnimationEnd(animator: ZAnimator) {
        chart.isTouchEnabled = true
        CommonHelper.includeDataSetsAnimation(
            chart,
            sets,
            chartTypeOldShapeMap,
            duration / 2.0
        )
    }

    override fun onAnimationUpdate(animator: ZAnimator) {
        chart.invalidate()
    }
}

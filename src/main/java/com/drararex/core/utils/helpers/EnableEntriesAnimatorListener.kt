/*
 * Chains the next stage of an entry enable animation. Each frame redraws the chart. When this
 * stage ends, touch is re-enabled and CommonHelper.includeEntriesAnimation is started with the
 * same entries, the old shapes per chart type and half the stored duration. Start and cancel add
 * no work.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.data.Entry
import com.drararex.core.shape.IShape
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

class EnableEntriesAnimatorListener(
    private val chart: ZChart,
    private val entries: List<Entry>,
    private val chartTypeOldShapeMap: Map<ChartType, List<IShape>>,
    private val duration: Double
) :
    ZAnimatorListener {
    override fun onAnimationStart(animator: ZAnimator) {}

    override fun onAnimationEnd(animator: ZAnimator) {
        chart.isTouchEnabled = true
        CommonHelper.includeEntriesAnimation(
            chart,
            entries,
            chartTypeOldShapeMap,
            duration / 2.0
        )
    }

    override fun onAnimationCancel(animator: ZAnimator) {}

    override fun onAnimationUpdate(animator: ZAnimator) {
        chart.invalidate()
    }
}

/*
 * Closes an entry include animation by redrawing the chart on every frame, then redrawing once
 * more, re-enabling touch and telling the chart action listener, if one is set, that the given
 * entries were added.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.data.Entry
import com.drararex.core.viz.ZChart

class IncludeEntriesAnimatorListener(private val chart: ZChart, private val entries: List<Entry>) :
    ZAnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: ZAnimator) {
        chart.invalidate()
        chart.isTouchEnabled = true
        // Unlike the data-set variants, the last argument here is false.
        chart.plotConfig.chartActionListener?.onEntryAdded(
            chart,
            entries,
            arrayListOf(),
            false
        )
    }

    override fun onAnimationUpdate(animator: ZAnimator) {
        chart.invalidate()
    }
}

/*
 * Closes an entry disable animation by redrawing the chart on every frame, then re-enabling touch
 * and telling the chart action listener, if one is set, that the given entries were deleted. Start
 * and cancel do nothing.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.data.Entry
import com.drararex.core.viz.ZChart

class DisableEntriesAnimatorListener(
    private val chart: ZChart,
    private val entries: List<Entry>
) : ZAnimatorListener {

    override fun onAnimationStart(animator: ZAnimator) {}

    override fun onAnimationEnd(animator: ZAnimator) {
        chart.isTouchEnabled = true
        // Entries fill the entry slot and the data-set list is empty, the mirror of the data-set
        // variant.
        chart.plotConfig.chartActionListener?.onEntryDeleted(
            chart,
            entries,
            arrayListOf(),
            true
        )
    }

    override fun onAnimationCancel(animator: ZAnimator) {}

    override fun onAnimationUpdate(animator: ZAnimator) {
        chart.invalidate()
    }
}

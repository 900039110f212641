/*
 * Chains the next stage of an entry removal. Each frame redraws the chart. When this stage ends,
 * touch is re-enabled and CommonHelper.disableEntriesAndAnimateExisting runs with the same entries
 * and half the stored duration. Start and cancel do nothing.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.data.Entry
import com.drararex.core.viz.ZChart

class RemoveEntriesAnimatorListener(
    private val chart: ZChart,
    private val entries: List<Entry>,
    private val duration: Double
) : ZAnimatorListener {
    override fun onAnimationStart(animator: ZAnimator) {
    }

    override fun onAnimationEnd(animator: ZAnimator) {
        chart.isTouchEnabled = true
        // With a duration of 600 the follow-up stage is given 300.
        CommonHelper.disableEntriesAndAnimateExisting(chart, entries, duration / 2.0)
    }

    override fun onAnimationCancel(animator: ZAnimator) {
    }

    override fun onAnimationUpdate(animator: ZAnimator) {
        chart.invalidate()
    }
}

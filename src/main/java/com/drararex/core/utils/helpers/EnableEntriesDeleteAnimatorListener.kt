/*
 * Sequences two animations. On every frame of this one, CommonHelper.removeOrDisableShapesEntry
 * runs with false for the deleted entries mapped by chart type. When this one ends, the given
 * animator set is started, so it begins only after this animation ends.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.animation.ZAnimatorSet
import com.drararex.core.data.Entry
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

class EnableEntriesDeleteAnimatorListener(
    private val chart: ZChart,
    private val deletedEntryMapping: Map<ChartType, List<Entry>>,
    private val animatorSet: ZAnimatorSet
) : ZAnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: ZAnimator) {
        super.onAnimationEnd(animator)
        animatorSet.start()
    }

    override fun onAnimationUpdate(animator: ZAnimator) {
        super.onAnimationUpdate(animator)
        // This runs on each update, not once, so the same mapping is applied again every frame.
        CommonHelper.removeOrDisableShapesEntry(chart, deletedEntryMapping, false)
    }
}

/*
 * Enables a set of bar shapes as soon as an animation starts and asks the chart to redraw on every
 * update, so the enabled bars are repainted as the animation runs.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.shape.BarShape
import com.drararex.core.viz.ZChart

class IncludeShapeByHeightAnimatorListener(val shapes: MutableList<BarShape>, val chart: ZChart): ZAnimatorListenerAdapter() {
    override fun onAnimationStart(animator: ZAnimator) {
        for (shape in shapes) {
            // Every shape in the list is enabled at once, before the first update.
            shape.isEnabled = true
        }
    }

    override fun onAnimationUpdate(animator: ZAnimator) {
        // Requests a redraw once per update callback.
        chart.invalidate()
    }
}

/*
 * Enables the newly added bar shapes of a grouped bar chart when their animation starts, without
 * requesting any redraw.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.shape.BarShape

class NewIncludeShapeByHeightGroupedBarAnimatorListener(val addedShapes: MutableList<BarShape>): ZAnimatorListenerAdapter() {
    override fun onAnimationStart(animator: ZAnimator) {
        for (shape in addedShapes) {
            // Nothing here turns the shapes off again after the animation.
            shape.isEnabled = true
        }
    }
}

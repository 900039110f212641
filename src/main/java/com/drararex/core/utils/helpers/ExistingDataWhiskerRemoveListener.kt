/*
 * Prunes shapes from a series once an animation finishes: onAnimationEnd removes the listed shapes
 * from the caller's mutable list.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.shape.WhiskerShape

internal class ExistingDataWhiskerRemoveListener(
    private val newSeries: MutableList<WhiskerShape>,
    private val toBeDeletedShapes: List<WhiskerShape>
) : ZAnimatorListener {
    override fun onAnimationStart(animator: ZAnimator) {}
    override fun onAnimationUpdate(animator: ZAnimator) {}

    override fun onAnimationEnd(animator: ZAnimator) {
        // Removal matches by equals; a cancelled animation leaves the shapes in place.
        newSeries.removeAll(toBeDeletedShapes)
    }

    override fun onAnimationCancel(animator: ZAnimator) {}
}

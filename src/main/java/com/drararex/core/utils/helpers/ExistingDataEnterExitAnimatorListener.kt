/*
 * When an animation ends, removes the bars marked for deletion from the new series list, so those
 * shapes stay in the list until the animator finishes.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.shape.BarShape
import com.drararex.core.shape.IShape

class ExistingDataEnterExitAnimatorListener(val newSeries: MutableList<IShape>, val toBeDeletedShapes: MutableList<BarShape>): ZAnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: ZAnimator) {
        // Removes every element equal to any entry in toBeDeletedShapes; an empty deletion list
        // leaves newSeries unchanged.
        newSeries.removeAll(toBeDeletedShapes)
    }
}

/*
 * When a removal animation ends, switches the non-fill sub-shapes of the given data path shape
 * back on, leaving fill sub-shapes untouched.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.shape.DataPathShape

class LineEntriesRemovalShapeListener(
    private val newShape: DataPathShape
) : ZAnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: ZAnimator) {
        LineAreaHelper.setEnableForSubShapeOfShapeExceptFill(newShape.subShapes, true)
    }
}

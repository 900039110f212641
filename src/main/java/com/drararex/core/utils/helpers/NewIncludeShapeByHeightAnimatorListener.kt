/*
 * Enables each newly added bar shape when its animation starts; this listener requests no redraw
 * itself.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.shape.BarShape

class NewIncludeShapeByHeightAnimatorListener(val addedShapes: MutableList<BarShape>): ZAnimatorListenerAdapter() {
    override fun onAnimationStart(animator: ZAnimator) {
        for (shape in addedShapes) {
            // Shapes stay disabled until the animator calls this, and nothing here disables them
            // again at the end.
            shape.isEnabled = true
        }
    }
}

/*
 * Puts a stroke shape's path list back to the path objects given at construction when a height
 * animation ends.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.shape.DataPathShape

class HeightAnimationStrokeListener(
    private val newStrokeShape: DataPathShape,
    private val originalPathObject: ArrayList<DataPathShape.PathObject>
) : ZAnimatorListener {
    override fun onAnimationUpdate(animator: ZAnimator) {
    }

    override fun onAnimationEnd(animator: ZAnimator) {
        this.newStrokeShape.listOfPath = originalPathObject
    }

    /**
     * Cancelling leaves listOfPath as it is, because only onAnimationEnd restores the stored list.
     */
    override fun onAnimationCancel(animator: ZAnimator) {
    }

    override fun onAnimationStart(animator: ZAnimator) {
    }
}

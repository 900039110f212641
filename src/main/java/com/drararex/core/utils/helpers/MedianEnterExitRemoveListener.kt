/*
 * Drops median lines from a series once their animation has finished. Start, update and cancel do
 * nothing.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.shape.LineShape

class MedianEnterExitRemoveListener(
    private val newSeries: MutableList<LineShape>,
    private val toBeDeletedShapes: List<LineShape>): ZAnimatorListener {

  override fun onAnimationEnd(animator: ZAnimator) {
    // removeAll deletes every occurrence of each listed shape. Shapes that are not in newSeries
    // are ignored.
    newSeries.removeAll(toBeDeletedShapes)
  }

  override fun onAnimationCancel(animator: ZAnimator) {}
  override fun onAnimationStart(animator: ZAnimator) {}
  override fun onAnimationUpdate(animator: ZAnimator) {}
}

/*
 * Moves a median line that is already on the chart. On each frame its start and end come from two
 * interpolators. As in the new-shape listener, rotated selects the Y fields and unrotated the X
 * fields, which is the opposite of the IncludeHeight listeners.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.shape.LineShape
import com.drararex.core.utils.Interpolator

class MedianEnterExitOldShapeListener(
  private val rotated: Boolean,
  private val oldShape: LineShape,
  private val startPropertyValueHolder: Interpolator<Float>,
  private val endPropertyValueHolder: Interpolator<Float>
): ZAnimatorListener {

  override fun onAnimationEnd(animator: ZAnimator) {}
  override fun onAnimationCancel(animator: ZAnimator) {}
  override fun onAnimationStart(animator: ZAnimator) {}

  override fun onAnimationUpdate(animator: ZAnimator) {
    val animatedValue = animator.getAnimatedValue() as Float
    val interpValue = animatedValue.toDouble()

    // The line is held directly rather than through a Ref, so this listener always moves the same
    // shape.
    if (rotated) {
      oldShape.startY = startPropertyValueHolder.interpolate(interpValue)
      oldShape.endY = endPropertyValueHolder.interpolate(interpValue)
    } else {
      oldShape.startX = startPropertyValueHolder.interpolate(interpValue)
      oldShape.endX = endPropertyValueHolder.interpolate(interpValue)
    }
  }
}

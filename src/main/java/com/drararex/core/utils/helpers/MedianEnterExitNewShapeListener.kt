/*
 * Moves a median line that is entering the chart. On each update it interpolates the line's start
 * and end from the animated fraction. Unlike the IncludeHeight listeners, rotated writes the Y
 * fields here and unrotated writes the X fields. Start, end and cancel do nothing.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.shape.LineShape
import com.drararex.core.utils.Interpolator

class MedianEnterExitNewShapeListener(
  private val rotated: Boolean,
  private val newShape: LineShape,
  private val startPropertyValueHolder: Interpolator<Float>,
  private val endPropertyValueHolder: Interpolator<Float>
): ZAnimatorListener {

  override fun onAnimationEnd(animator: ZAnimator) {}
  override fun onAnimationCancel(animator: ZAnimator) {}
  override fun onAnimationStart(animator: ZAnimator) {}

  override fun onAnimationUpdate(animator: ZAnimator) {
    val animatedValue = animator.getAnimatedValue() as Float
    val interpValue = animatedValue.toDouble()

    // Only the axis picked here changes. The line's other coordinates stay as they were when the
    // animation began.
    if (rotated) {
      newShape.startY = startPropertyValueHolder.interpolate(interpValue)
      newShape.endY = endPropertyValueHolder.interpolate(interpValue)
    } else {
      newShape.startX = startPropertyValueHolder.interpolate(interpValue)
      newShape.endX = endPropertyValueHolder.interpolate(interpValue)
    }
  }
}

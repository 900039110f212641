/*
 * Animates a box's median line by interpolating its start and end from the animated fraction on
 * each update. Rotated charts write startX and endX; the others write startY and endY. The line is
 * read through a Ref, so replacing its element redirects later frames to a different shape.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.shape.LineShape
import com.drararex.core.utils.Interpolator
import kotlin.jvm.internal.Ref

class IncludeHeightMedianListener(
    private val rotated: Boolean,
    private val currentMedian: Ref.ObjectRef<LineShape>,
    private val startHolder: Interpolator<Float>,
    private val endHolder: Interpolator<Float>
): ZAnimatorListener {

  override fun onAnimationEnd(animator: ZAnimator) {}
  override fun onAnimationCancel(animator: ZAnimator) {}
  override fun onAnimationStart(animator: ZAnimator) {}

  override fun onAnimationUpdate(animator: ZAnimator) {
    val animatedValue = animator.getAnimatedValue() as Float
    val interpValue = animatedValue.toDouble()

    // The two interpolators are applied independently, so the line can stretch or shrink as well
    // as move.
    if (rotated) {
      currentMedian.element.startX = startHolder.interpolate(interpValue)
      currentMedian.element.endX = endHolder.interpolate(interpValue)
    } else {
      currentMedian.element.startY = startHolder.interpolate(interpValue)
      currentMedian.element.endY = endHolder.interpolate(interpValue)
    }
  }
}

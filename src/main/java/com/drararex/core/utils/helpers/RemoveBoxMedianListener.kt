/*
 * Animates a box's median line while the box is being removed. The line is fixed, and its start
 * and end interpolators are read from Refs on every update. When rotated, startX and endX change;
 * otherwise startY and endY change. Start, end and cancel do nothing.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.shape.LineShape
import com.drararex.core.utils.Interpolator
import kotlin.jvm.internal.Ref

class RemoveBoxMedianListener(
  private val rotated: Boolean,
  private val medianShape: LineShape,
  private val start: Ref.ObjectRef<Interpolator<Float>>,
  private val end: Ref.ObjectRef<Interpolator<Float>>
): ZAnimatorListener {

  override fun onAnimationEnd(animator: ZAnimator) {
  }

  override fun onAnimationCancel(animator: ZAnimator) {
  }

  override fun onAnimationStart(animator: ZAnimator) {
  }

  override fun onAnimationUpdate(animator: ZAnimator) {
    val animatedValue = animator.getAnimatedValue() as Float
    val interpValue = animatedValue.toDouble()

    // The interpolators are read per frame, so the Refs must hold an element before the first
    // update arrives.
    if (rotated) {
      medianShape.startX = start.element.interpolate(interpValue)
      medianShape.endX = end.element.interpolate(interpValue)
    } else {
      medianShape.startY = start.element.interpolate(interpValue)
      medianShape.endY = end.element.interpolate(interpValue)
    }
  }
}

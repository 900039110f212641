/*
 * Animates the maximum whisker while a box is being removed. The whisker itself is fixed, but its
 * three interpolators are read from Refs on each update. The start, end and connecting coordinates
 * go to the X fields when rotated and to the Y fields otherwise.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.shape.WhiskerShape
import com.drararex.core.utils.Interpolator
import kotlin.jvm.internal.Ref

class RemoveBoxMaxWhiskerListener(
  private val rotated: Boolean,
  private val maxShape: WhiskerShape,
  private val start: Ref.ObjectRef<Interpolator<Float>>,
  private val end: Ref.ObjectRef<Interpolator<Float>>,
  private val connect: Ref.ObjectRef<Interpolator<Float>>
): ZAnimatorListener {

  override fun onAnimationEnd(animator: ZAnimator) {}
  override fun onAnimationCancel(animator: ZAnimator) {}
  override fun onAnimationStart(animator: ZAnimator) {}

  override fun onAnimationUpdate(animator: ZAnimator) {
    val animatedValue = animator.getAnimatedValue() as Float
    val interpValue = animatedValue.toDouble()

    // Each Ref is read on every frame, so an interpolator assigned to its element mid-animation
    // takes effect from the next update.
    if (rotated) {
      maxShape.startX = start.element.interpolate(interpValue)
      maxShape.endX = end.element.interpolate(interpValue)
      maxShape.connectToX = connect.element.interpolate(interpValue)
    } else {
      maxShape.startY = start.element.interpolate(interpValue)
      maxShape.endY = end.element.interpolate(interpValue)
      maxShape.connectToY = connect.element.interpolate(interpValue)
    }
  }
}

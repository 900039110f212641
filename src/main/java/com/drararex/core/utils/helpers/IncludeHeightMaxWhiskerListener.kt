/*
 * Animates the maximum whisker of a box. Each update feeds the animated fraction to three fixed
 * interpolators, for the whisker's start, its end and its connecting coordinate. The rotated flag
 * chooses the X fields, and otherwise the Y fields are used. The whisker is reached through a Ref,
 * so whichever shape the Ref holds at that frame is the one moved.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.shape.WhiskerShape
import com.drararex.core.utils.Interpolator
import kotlin.jvm.internal.Ref

class IncludeHeightMaxWhiskerListener(
  private val rotated: Boolean,
  private val maxWhiskerShape: Ref.ObjectRef<WhiskerShape>,
  private val startHolder: Interpolator<Float>,
  private val endHolder: Interpolator<Float>,
  private val connectHolder: Interpolator<Float>
): ZAnimatorListener {

  override fun onAnimationEnd(animator: ZAnimator) {}
  override fun onAnimationCancel(animator: ZAnimator) {}
  override fun onAnimationStart(animator: ZAnimator) {}

  override fun onAnimationUpdate(animator: ZAnimator) {
    // The animator has to produce a Float; any other value type makes this cast throw.
    val animatedValue = animator.getAnimatedValue() as Float
    val interpValue = animatedValue.toDouble()

    // Only one axis changes per frame. The other axis keeps the values the shape already had.
    if (rotated) {
      maxWhiskerShape.element.startX = startHolder.interpolate(interpValue)
      maxWhiskerShape.element.endX = endHolder.interpolate(interpValue)
      maxWhiskerShape.element.connectToX = connectHolder.interpolate(interpValue)
    } else {
      maxWhiskerShape.element.startY = startHolder.interpolate(interpValue)
      maxWhiskerShape.element.endY = endHolder.interpolate(interpValue)
      maxWhiskerShape.element.connectToY = connectHolder.interpolate(interpValue)
    }
  }
}

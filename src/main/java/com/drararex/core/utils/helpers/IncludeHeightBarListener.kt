/*
 * Moves one bar's height and position together as a single animation. On each update, the animated
 * fraction goes through two interpolators, one giving the height and one giving the position, and
 * the results are applied through BarHelper with the rotated flag. Start, end and cancel do
 * nothing.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.shape.BarShape
import com.drararex.core.utils.Interpolator
import kotlin.jvm.internal.Ref

class IncludeHeightBarListener(
    private val rotated: Boolean,
    private val shape: BarShape,
    private val heightHolder: Interpolator<Float>,
    private val pointHolder: Ref.ObjectRef<Interpolator<Float>>
): ZAnimatorListener {

  override fun onAnimationEnd(animator: ZAnimator) {}
  override fun onAnimationCancel(animator: ZAnimator) {}
  override fun onAnimationStart(animator: ZAnimator) {}

  override fun onAnimationUpdate(animator: ZAnimator) {
    val animatedValue = animator.getAnimatedValue() as Float
    // The Float is widened to Double for the interpolators, so 0.1f arrives as
    // 0.10000000149011612.
    val interpValue = animatedValue.toDouble()

    BarHelper.setHeight(rotated, shape, heightHolder.interpolate(interpValue).toFloat())
    // The position interpolator is read from its Ref on every frame. If its element is replaced
    // during the animation, the new interpolator is used from the next update.
    BarHelper.setY(rotated, shape, pointHolder.element.interpolate(interpValue).toFloat())
  }
}

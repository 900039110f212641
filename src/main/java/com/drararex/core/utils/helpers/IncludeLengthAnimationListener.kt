/*
 * Drives an added shape's dash effect from the animator's float value on each frame, then puts
 * back the shape's original dash effect on the last frame.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.shape.DataPathShape
import com.drararex.core.utils.DashEffectValues

class IncludeLengthAnimationListener(
    private val length: Float, private val originalPathEffect: List<DashEffectValues>?,
    private val addedShape: DataPathShape
) : ZAnimatorListener {
    override fun onAnimationUpdate(animator: ZAnimator) {
        val currentValue = animator.getAnimatedValue() as Float
        // Builds the dash array as [current animated value, fixed length] with a second argument
        // of 0f. For example, a value of 40 and a length of 100 gives [40, 100].
        val animatorValues = DashEffectValues(arrayListOf(currentValue, length),0f)
        // Only a shape with no dash effect of its own gets the animated dash, so a shape that
        // already has one keeps it for the whole run.
        if (originalPathEffect == null) {
            addedShape.dashEffectValues = arrayListOf(animatorValues)
        }
        // At fraction 1.0 the original effect is written back. When that original is null, this
        // clears the animated dash.
        if (animator.animatedFraction == 1.0) {
            addedShape.dashEffectValues = originalPathEffect
        }
    }

    override fun onAnimationEnd(animator: ZAnimator) {
    }

    override fun onAnimationCancel(animator: ZAnimator) {
    }

    override fun onAnimationStart(animator: ZAnimator) {
    }
}

/*
 * Sets one bar's height and then its position on every animation frame, from two interpolators
 * sampled with the same animated value. The rotated flag is passed through to BarHelper with each
 * value. The other callbacks are empty, so the bar keeps the last frame's values.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.shape.BarShape
import com.drararex.core.utils.Interpolator

class InitialSingleGroupAnimListener(private val rotated: Boolean,
                                     private val barShape: BarShape,
                                     private val heightHolder: Interpolator<Float>,
                                     private val pointHolder: Interpolator<Float>): ZAnimatorListener {

    override fun onAnimationUpdate(animator: ZAnimator) {
        // The cast fails unless getAnimatedValue returns a Float.
        val animationVal = (animator as ZAnimator).getAnimatedValue() as Float
        BarHelper.setHeight(rotated, barShape, heightHolder.interpolate(animationVal.toDouble()))
        BarHelper.setY(rotated, barShape, pointHolder.interpolate(animationVal.toDouble()))
    }

    override fun onAnimationEnd(animator: ZAnimator) {
    }

    override fun onAnimationStart(animator: ZAnimator) {
    }

    override fun onAnimationCancel(animator: ZAnimator) {
    }
}

/*
 * Moves both endpoints of newShape on every update frame, using the values the four holders give
 * for the current animated value. Only onAnimationUpdate does work. Start, end and cancel leave
 * the shape as the last frame set it.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.shape.LineShape
import com.drararex.core.utils.Interpolator

class AlignPreExistingMedianAnimByXListener(private val newShape: LineShape,
                                            private val x1Holder: Interpolator<Float>,
                                            private val x2Holder: Interpolator<Float>,
                                            private val y1Holder: Interpolator<Float>,
                                            private val y2Holder: Interpolator<Float>): ZAnimatorListener {

    override fun onAnimationCancel(animator: ZAnimator) {

    }

    override fun onAnimationEnd(animator: ZAnimator) {

    }

    override fun onAnimationUpdate(animator: ZAnimator) {
        // The animated value must be a Float; any other boxed type makes this cast throw.
        val animatedValue = (animator as ZAnimator).getAnimatedValue() as Float

        newShape.startX = x1Holder.interpolate(animatedValue.toDouble())
        newShape.endX = x2Holder.interpolate(animatedValue.toDouble())
        newShape.startY = y1Holder.interpolate(animatedValue.toDouble())
        newShape.endY = y2Holder.interpolate(animatedValue.toDouble())
    }

    override fun onAnimationStart(animator: ZAnimator) {

    }
}

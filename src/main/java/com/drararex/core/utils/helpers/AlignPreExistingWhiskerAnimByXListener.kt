/*
 * Moves a whisker shape during an animation by writing six interpolated values on each update
 * frame: both endpoints and the connect point. All holders are sampled with the same animated
 * value, so the whole whisker moves in step. The start, end and cancel callbacks change nothing.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.shape.WhiskerShape
import com.drararex.core.utils.Interpolator

class AlignPreExistingWhiskerAnimByXListener(private val newShape: WhiskerShape,
                                             private val x1Holder: Interpolator<Float>,
                                             private val x2Holder: Interpolator<Float>,
                                             private val y1Holder: Interpolator<Float>,
                                             private val y2Holder: Interpolator<Float>,
                                             private val connectXHolder: Interpolator<Float>,
                                             private val connectYHolder: Interpolator<Float>): ZAnimatorListener {

    override fun onAnimationEnd(animator: ZAnimator) {

    }

    override fun onAnimationUpdate(animator: ZAnimator) {
        // The cast throws unless the animator reports a Float.
        val animatedValue = (animator as ZAnimator).getAnimatedValue() as Float

        newShape.startX = x1Holder.interpolate(animatedValue.toDouble())
        newShape.endX = x2Holder.interpolate(animatedValue.toDouble())
        newShape.startY = y1Holder.interpolate(animatedValue.toDouble())
        newShape.endY = y2Holder.interpolate(animatedValue.toDouble())
        // The connect point is set together with the endpoints, but its X and Y come from their
        // own holders rather than from the endpoint values.
        newShape.connectToX = connectXHolder.interpolate(animatedValue.toDouble())
        newShape.connectToY = connectYHolder.interpolate(animatedValue.toDouble())
    }

    override fun onAnimationStart(animator: ZAnimator) {

    }

    override fun onAnimationCancel(animator: ZAnimator) {

    }
}

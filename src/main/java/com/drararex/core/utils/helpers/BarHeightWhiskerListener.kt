/*
 * Animates a whisker shape along one axis. Each frame samples the start, end and connect
 * interpolators with the same animated value. It writes them to the X coordinates on a rotated
 * chart and to the Y coordinates otherwise. The other axis stays as it was, and the start, end and
 * cancel callbacks do nothing.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.shape.WhiskerShape
import com.drararex.core.utils.Interpolator

class BarHeightWhiskerListener(private val isChartRotated: Boolean,
                               private val each: WhiskerShape,
                               private val start: Interpolator<Float>,
                               private val end: Interpolator<Float>,
                               private val connect: Interpolator<Float>): ZAnimatorListener {

    override fun onAnimationUpdate(animator: ZAnimator) {
        val animatedValue = (animator as ZAnimator).getAnimatedValue() as Float
        // Rotated: startX, endX and connectToX change and all Y values stay. Upright is the mirror
        // case.
        if (isChartRotated) {
            each.startX = start.interpolate(animatedValue.toDouble())
            each.endX = end.interpolate(animatedValue.toDouble())
            each.connectToX = connect.interpolate(animatedValue.toDouble())
        } else {
            each.startY = start.interpolate(animatedValue.toDouble())
            each.endY = end.interpolate(animatedValue.toDouble())
            each.connectToY = connect.interpolate(animatedValue.toDouble())
        }
    }

    override fun onAnimationEnd(animator: ZAnimator) {

    }

    override fun onAnimationStart(animator: ZAnimator) {

    }

    override fun onAnimationCancel(animator: ZAnimator) {

    }
}

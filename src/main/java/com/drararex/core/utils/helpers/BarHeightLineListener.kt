/*
 * Animates a line shape along one axis only. On each frame, the start and end interpolators give
 * two coordinates, which go to X when the chart is rotated and to Y otherwise. The start, end and
 * cancel callbacks do nothing.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.shape.LineShape
import com.drararex.core.utils.Interpolator

class BarHeightLineListener(private val isChartRotated: Boolean,
                            private val each: LineShape,
                            private val start: Interpolator<Float>,
                            private val end: Interpolator<Float>): ZAnimatorListener {

    override fun onAnimationUpdate(animator: ZAnimator) {
        val animatedValue = (animator as ZAnimator).getAnimatedValue() as Float
        // Only one axis changes. On an upright chart, startX and endX keep whatever values they
        // had before the animation.
        if (isChartRotated) {
            each.startX = start.interpolate(animatedValue.toDouble())
            each.endX = end.interpolate(animatedValue.toDouble())
        } else {
            each.startY = start.interpolate(animatedValue.toDouble())
            each.endY = end.interpolate(animatedValue.toDouble())
        }
    }

    override fun onAnimationEnd(animator: ZAnimator) {

    }

    override fun onAnimationStart(animator: ZAnimator) {

    }

    override fun onAnimationCancel(animator: ZAnimator) {

    }
}

/*
 * Sets one bar shape's height and position from two interpolators on every animation frame,
 * passing isChartRotated through to BarHelper with each value. The start, end and cancel callbacks
 * do nothing.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.shape.BarShape
import com.drararex.core.utils.Interpolator

class BarHeightBarShapeListener(private val isChartRotated: Boolean,
                                private val eachShape: BarShape,
                                private val heightHolder: Interpolator<Float>,
                                private val pointHolder: Interpolator<Float>): ZAnimatorListener {

    override fun onAnimationUpdate(animator: ZAnimator) {
        val animationValue = (animator as ZAnimator).getAnimatedValue() as Float

        // Height is set before position. Both use the same animated value, so they always belong
        // to one frame.
        BarHelper.setHeight(isChartRotated, eachShape, heightHolder.interpolate(animationValue.toDouble()))
        BarHelper.setY(isChartRotated, eachShape, pointHolder.interpolate(animationValue.toDouble()))
    }

    override fun onAnimationEnd(animator: ZAnimator) {

    }

    override fun onAnimationStart(animator: ZAnimator) {

    }

    override fun onAnimationCancel(animator: ZAnimator) {

    }


}

/*
 * Moves a new whisker shape along one axis while an animation runs, writing three interpolated
 * coordinates into it on every update tick. The shape is mutated in place, and the start, end and
 * cancel callbacks do nothing.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.shape.WhiskerShape
import com.drararex.core.utils.Interpolator

internal class ExistingDataWhiskerNewShapeListener(
    private val rotated: Boolean,
    private val newShape: WhiskerShape,
    private val startPropertyValueHolder: Interpolator<Float>,
    private val endPropertyValueHolder: Interpolator<Float>,
    private val connectPropertyValueHolder: Interpolator<Float>
) : ZAnimatorListener {

    override fun onAnimationStart(animator: ZAnimator) {}

    override fun onAnimationUpdate(animator: ZAnimator) {
        // Throws if the animated value is not a Float; the value is widened to Double to match
        // what interpolate is called with.
        val progress = (animator.getAnimatedValue() as Float).toDouble()

        // rotated picks the Y coordinates, otherwise X; the other axis keeps whatever value it
        // had.
        if (rotated) {
            newShape.startY = startPropertyValueHolder.interpolate(progress).toFloat()
            newShape.endY = endPropertyValueHolder.interpolate(progress).toFloat()
            newShape.connectToY = connectPropertyValueHolder.interpolate(progress).toFloat()
        } else {
            newShape.startX = startPropertyValueHolder.interpolate(progress).toFloat()
            newShape.endX = endPropertyValueHolder.interpolate(progress).toFloat()
            newShape.connectToX = connectPropertyValueHolder.interpolate(progress).toFloat()
        }
    }

    override fun onAnimationEnd(animator: ZAnimator) {}
    override fun onAnimationCancel(animator: ZAnimator) {}
}

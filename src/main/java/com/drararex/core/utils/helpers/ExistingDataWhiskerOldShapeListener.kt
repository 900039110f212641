/*
 * Mirrors the new-shape listener for an outgoing shape: each animation update interpolates the old
 * whisker's start, end and connect coordinates and writes them straight into it. No other callback
 * acts, so the shape keeps its last written values when the animation ends or is cancelled.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.shape.WhiskerShape
import com.drararex.core.utils.Interpolator

internal class ExistingDataWhiskerOldShapeListener(
    private val rotated: Boolean,
    private val oldShape: WhiskerShape,
    private val startPropertyValueHolder: Interpolator<Float>,
    private val endPropertyValueHolder: Interpolator<Float>,
    private val connectPropertyValueHolder: Interpolator<Float>
) : ZAnimatorListener {
    override fun onAnimationStart(animator: ZAnimator) {}

    override fun onAnimationUpdate(animator: ZAnimator) {
        // A non-Float animated value makes this cast fail.
        val progress = (animator.getAnimatedValue() as Float).toDouble()

        // Same axis rule: rotated writes only Y fields, unrotated only X fields.
        if (rotated) {
            oldShape.startY = startPropertyValueHolder.interpolate(progress).toFloat()
            oldShape.endY = endPropertyValueHolder.interpolate(progress).toFloat()
            oldShape.connectToY = connectPropertyValueHolder.interpolate(progress).toFloat()
        } else {
            oldShape.startX = startPropertyValueHolder.interpolate(progress).toFloat()
            oldShape.endX = endPropertyValueHolder.interpolate(progress).toFloat()
            oldShape.connectToX = connectPropertyValueHolder.interpolate(progress).toFloat()
        }
    }

    override fun onAnimationEnd(animator: ZAnimator) {}
    override fun onAnimationCancel(animator: ZAnimator) {}
}

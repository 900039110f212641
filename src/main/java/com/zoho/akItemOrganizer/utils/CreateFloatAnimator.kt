/*
 * Builds a float ValueAnimator from start to end, 150 ms by default, that passes each frame's
 * value to onUpdate; the caller must start it.
 */
package com.zoho.akItemOrganizer.utils

import android.animation.ValueAnimator

internal fun createFloatAnimator(
    start: Float,
    end: Float,
    duration: Long = 150,
    onUpdate: (Float) -> Unit
): ValueAnimator {
    return ValueAnimator.ofFloat(start, end).apply {
        this.duration = duration
        addUpdateListener { animator ->
            onUpdate(animator.animatedValue as Float)
        }
    }
}

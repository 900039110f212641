/*
 * Shared helpers for the navigation bars: a factory for float animators and caps on how many items
 * each bar kind holds.
 */
package com.zoho.akNavigationbar.util

import android.animation.ValueAnimator

internal object AKNavigationUtil {

    fun createFloatAnimator(
        from: Float,
        to: Float,
        duration: Long = 300L,
        onUpdate: (Float) -> Unit
    ): ValueAnimator {
        // The animator is returned unstarted, so callers must call start(). On each frame it
        // passes the current value to onUpdate.
        return ValueAnimator.ofFloat(from, to).apply {
            setDuration(duration)
            addUpdateListener { animation ->
                val posX = animation.animatedValue as Float
                onUpdate.invoke(posX)
            }
        }
    }

    internal const val MAX_BOTTOM_NAVIGATION_COUNT = 5
    internal const val MAX_NAVIGATION_RAIL_COUNT = 7
}

package com.zoho.mobile.components.akswipelibrary.customization.util

import android.animation.ValueAnimator

object AKSAnimationUtil {
    /**
     * Stored as half the base duration: 250 / 2 = 125 ms per preview reset animation.
     */
    internal var PREVIEW_RESET_ANIM_DURATION = 250L / 2

    /**
     * Creates int value animator
     *
     * @param startValue start value
     * @param endValue end value
     * @param duration duration of animation
     * @param onUpdate called when update happens
     */
    internal fun createIntAnimator(
        startValue: Int,
        endValue: Int,
        duration: Long = 250L,
        onUpdate: (Int) -> Unit
    ): ValueAnimator {
        // The update listener casts animatedValue to Int, which holds because this animator is
        // built with ofInt.
        val animator = ValueAnimator.ofInt(startValue, endValue)
        animator.duration = duration
        animator.addUpdateListener { animation ->
            onUpdate(animation.animatedValue as Int)
        }
        return animator
    }

    /**
     * Modifies [PREVIEW_RESET_ANIM_DURATION] to support different reset animation duration.
     *
     * @param duration reset animation duration
     */
    fun modifyResetAnimationDuration(duration: Long) {
        // Halved like the default, so passing 400 stores 200; integer division drops an odd
        // remainder, so 401 also stores 200.
        AKSAnimationUtil.PREVIEW_RESET_ANIM_DURATION = duration / 2
    }

}

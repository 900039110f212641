/*
 * Runs a group of ZAnimator children under one 0-to-1 driver animator that lasts the set's
 * duration. start first gives every child without a delay the set's duration. The driver's start
 * callback then starts each child, and its end callback ends each child, pushing any still running
 * to its final values. Set listeners get update, start and cancel events and one end notice per
 * start. The set's own delay is not applied to the driver.
 */
package com.drararex.core.animation

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint

class ZAnimatorSet: ZAnimator() {
    var animators = mutableListOf<ZAnimator>()

    @SuppressLint("ObjectAnimatorBinding")
    private fun prepareObjectAnimator() {
        // Listeners come off before cancel, so a restart sends no cancel notice for the previous
        // run.
        animator?.removeAllListeners()
        animator?.removeAllUpdateListeners()
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f)
        // This resolves to this class's companion helper, which does not write animationPhase.
        animator?.addUpdateListener { onPhaseUpdate(this, it) }
        animator?.addListener(object: Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                for (animator in animators)
                    animator.start()
                animationUpdate()
                for (animatorListener in animatorListeners ?: listOf())
                    animatorListener?.onAnimationStart(this@ZAnimatorSet)
            }

            override fun onAnimationEnd(animation: Animator) {
                if (isAnimationEndListenerSent)
                    return
                // Calling end on a child jumps it to its final values, even when its own duration
                // or delay outlasts the set.
                for (animator in animators)
                    animator.end()
                for (animatorListener in animatorListeners ?: listOf())
                    animatorListener?.onAnimationEnd(this@ZAnimatorSet)
                isAnimationEndListenerSent = true
            }

            override fun onAnimationCancel(animation: Animator) {
                for (animatorListener in animatorListeners ?: listOf())
                    animatorListener?.onAnimationCancel(this@ZAnimatorSet)
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        animator?.duration = getAndroidDuration()
        animator?.start()
    }

    companion object {
        private fun onPhaseUpdate(z: ZAnimatorSet, it: ValueAnimator) {
            z.animationUpdate()
            for (animatorListener in z.animatorListeners  ?: listOf())
                animatorListener?.onAnimationUpdate(z)
        }
    }

    private fun setDurationFromAnimators() {
        for (animator in animators) {
            // Only children without a delay are resized. For example, with a set duration of 2.0,
            // a child with a delay of 0.5 keeps its own duration.
            if (animator._delay == 0.0)
                animator.setDuration(_duration)
        }
    }

    override fun animationUpdate() {
        for (animator in animators) {
            animator.hasFinished
        }
        animators.size
    }

    /**
     * Returns the largest child duration in seconds, or 0.0 for an empty set; child delays are not
     * added.
     */
    fun getMaxDuration(): Double {
        var duration = 0.0
        for (animator in animators) {
            if (animator._duration > duration) duration = animator._duration
        }
        return duration
    }

    override fun start() {
        isAnimationEndListenerSent = false
        setDurationFromAnimators()
        prepareObjectAnimator()
    }
}

/*
 * Animator listener that runs the supplied action when an animation ends and ignores start, cancel
 * and repeat events.
 */
package com.zoho.displayfields

import android.animation.Animator

class AnimateProfileRemoveEndListener(
    private val doOnEnd: () -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    /**
     * A cancelled animator also calls onAnimationEnd, so the action runs after a cancel too.
     */
    override fun onAnimationEnd(animation: Animator) {
        doOnEnd()
    }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}

/*
 * Singleton animator listener with empty bodies for all four events, for places that need a
 * listener but no reaction.
 */
package com.zoho.displayfields

import android.animation.Animator

object NoOpAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}

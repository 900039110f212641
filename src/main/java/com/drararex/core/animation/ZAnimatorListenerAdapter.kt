/*
 * Gives ZAnimatorListener's callbacks empty bodies, so subclasses override only the events they
 * need.
 */
package com.drararex.core.animation

open class ZAnimatorListenerAdapter: ZAnimatorListener {
    override fun onAnimationUpdate(animator: ZAnimator) {
    }

    override fun onAnimationStart(animator: ZAnimator){

    }

    override fun onAnimationEnd(animator: ZAnimator){

    }

    override fun onAnimationCancel(animator: ZAnimator){

    }
}
